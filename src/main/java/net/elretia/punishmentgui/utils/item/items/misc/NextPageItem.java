/*
 * Builds a new next-page arrow on every call, filling the configured lore with the target page and
 * the page count.
 */
package net.elretia.punishmentgui.utils.item.items.misc;

import java.util.List;

import net.elretia.punishmentgui.utils.MessageManager;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class NextPageItem {

    public static ItemStack createNextPageItem(int nextPage, int totalPages) {
        ItemStack nextPageItem = new ItemStack(Material.ARROW);
        ItemMeta nextPageItemMeta = nextPageItem.getItemMeta();

        List<String> nextPageItemLore = MessageManager.getMessageList("items.next_page.lore");
        // For example, nextPage 3 and totalPages 5 turn a lore line "Page
        // {next_page}/{total_pages}" into "Page 3/5".
        nextPageItemLore.replaceAll(line -> line.replace("{next_page}", String.valueOf(nextPage))
                .replace("{total_pages}", String.valueOf(totalPages)));

        nextPageItemMeta.setDisplayName(MessageManager.getMessage("items.next_page.name"));
        nextPageItemMeta.setLore(nextPageItemLore);
        nextPageItem.setItemMeta(nextPageItemMeta);

        return nextPageItem;
    }

}
