/*
 * Builds the cached back-button arrow, taking its name and lore from the message keys under
 * items.back.
 */
package net.elretia.punishmentgui.utils.item.items.misc;

import net.elretia.punishmentgui.utils.MessageManager;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BackItem {

    public static ItemStack backItem;


    public static void createBackItem() {
        ItemStack backItem = new ItemStack(Material.ARROW);
        ItemMeta backItemMeta = backItem.getItemMeta();

        backItemMeta.setDisplayName(MessageManager.getMessage("items.back.name"));
        backItemMeta.setLore(MessageManager.getMessageList("items.back.lore"));

        backItem.setItemMeta(backItemMeta);

        // Until createBackItem has run, this static field is null.
        BackItem.backItem = backItem;
    }


}
