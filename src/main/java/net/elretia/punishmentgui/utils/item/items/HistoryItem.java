/*
 * Builds the book item that Punish places in slot 12 to open the target's history, with its name
 * and lore from items.history in messages.yml. The field stays null until createHistoryItem runs.
 */
package net.elretia.punishmentgui.utils.item.items;

import net.elretia.punishmentgui.utils.MessageManager;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HistoryItem {

    public static ItemStack historyItem;

    public static void createHistoryItem() {
        ItemStack historyItem = new ItemStack(Material.BOOK);
        ItemMeta historyItemMeta = historyItem.getItemMeta();
        historyItemMeta.setDisplayName(MessageManager.getMessage("items.history.name"));
        historyItemMeta.setLore(MessageManager.getMessageList("items.history.lore"));
        historyItem.setItemMeta(historyItemMeta);

        HistoryItem.historyItem = historyItem;
    }

}
