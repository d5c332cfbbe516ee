/*
 * Builds a new previous-page arrow on every call, filling the configured lore with the target page
 * and the page count.
 */
package net.elretia.punishmentgui.utils.item.items.misc;

import java.util.List;

import net.elretia.punishmentgui.utils.MessageManager;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PreviousPageItem {

    /**
     * Neither argument is range-checked, so whatever numbers the caller passes are printed as
     * given.
     */
    public static ItemStack createPreviousPageItem(int previousPage, int totalPages) {
        ItemStack previousPageItem = new ItemStack(Material.ARROW);
        ItemMeta previousPageItemMeta = previousPageItem.getItemMeta();

        List<String> previousPageItemLore = MessageManager.getMessageList("items.previous_page.lore");
        // For example, previousPage 1 and totalPages 4 turn "{previous_page} of {total_pages}"
        // into "1 of 4".
        previousPageItemLore.replaceAll(line -> line.replace("{previous_page}", String.valueOf(previousPage))
                .replace("{total_pages}", String.valueOf(totalPages)));

        previousPageItemMeta.setDisplayName(MessageManager.getMessage("items.previous_page.name"));
        previousPageItemMeta.setLore(previousPageItemLore);
        previousPageItem.setItemMeta(previousPageItemMeta);

        return previousPageItem;
    }

}
