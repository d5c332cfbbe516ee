/*
 * Builds the barrier item that closes both the /punish menu (slot 16) and the ban option menu
 * (slot 49), with its text from items.close in messages.yml. Each call replaces the field.
 */
package net.elretia.punishmentgui.utils.item.items.misc;

import net.elretia.punishmentgui.utils.MessageManager;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CloseItem {

    public static ItemStack closeItem;

    public static void createCloseItem() {
        ItemStack closeItem = new ItemStack(Material.BARRIER);
        ItemMeta closeItemMeta = closeItem.getItemMeta();
        closeItemMeta.setDisplayName(MessageManager.getMessage("items.close.name"));
        closeItemMeta.setLore(MessageManager.getMessageList("items.close.lore"));
        closeItem.setItemMeta(closeItemMeta);

        CloseItem.closeItem = closeItem;
    }

}
