/*
 * Builds the diamond-axe item that Punish places in slot 10, taking its name and lore from
 * items.ban in messages.yml. The static field stays null until createBanItem runs.
 */
package net.elretia.punishmentgui.utils.item.items;

import net.elretia.punishmentgui.utils.MessageManager;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BanItem {

    public static ItemStack banItem;

    public static void createBanItem() {
        ItemStack banItem = new ItemStack(Material.DIAMOND_AXE);
        ItemMeta banItemMeta = banItem.getItemMeta();
        banItemMeta.setDisplayName(MessageManager.getMessage("items.ban.name"));
        banItemMeta.setLore(MessageManager.getMessageList("items.ban.lore"));
        banItem.setItemMeta(banItemMeta);

        BanItem.banItem = banItem;
    }

}
