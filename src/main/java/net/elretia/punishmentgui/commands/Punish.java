/*
 * Handles /punish and its three-row main menu. A command with a player name stores that name and
 * opens the menu. Clicks on the menu then open the ban option list or the target's history, run
 * dupeip, or close the menu, and each of these reads the stored name. The handlers recognise the
 * menu by comparing view titles with the title it was last built with. Both stored values are
 * static, so every sender shares them.
 */
package net.elretia.punishmentgui.commands;

import net.elretia.punishmentgui.PunishmentGui;
import net.elretia.punishmentgui.utils.MessageManager;
import net.elretia.punishmentgui.utils.gui.guis.ban.BanOptions;
import net.elretia.punishmentgui.utils.gui.guis.history.PunishmentHistoryGUI;
import net.elretia.punishmentgui.utils.item.ItemManager;
import net.elretia.punishmentgui.utils.item.items.BanItem;
import net.elretia.punishmentgui.utils.item.items.HistoryItem;
import net.elretia.punishmentgui.utils.item.items.misc.AltsItem;
import net.elretia.punishmentgui.utils.item.items.misc.CloseItem;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;

public class Punish implements CommandExecutor, Listener {
    /**
     * Only onCommand sets this. BanOptions reads it through getLastPlayer to fill {player}, and it
     * stays null until a player runs /punish with a name.
     */
    private static String lastPlayer;
    private static String currentTitle = "";

    public static String getLastPlayer() {
        return lastPlayer;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // This is tested before the sender type so the console can reload. For example, console
        // "/punish reload" replies with messages.reloaded, while console "/punish Alex" gets
        // players_only.
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            PunishmentGui.getInstance().reloadConfig();
            MessageManager.reload();
            ItemManager.reload();
            sender.sendMessage(MessageManager.getMessage("messages.reloaded"));
        } else if (!(sender instanceof Player)) {
            sender.sendMessage(MessageManager.getMessage("messages.players_only"));
        } else if (args.length == 0) {
            sender.sendMessage(MessageManager.getMessage("messages.usage"));
        } else {
            // Only the first argument is kept; any further words are ignored.
            lastPlayer = args[0];
            openGui((Player) sender);
        }
        return true;
    }

    public static void openGui(Player player) {
        // The title is read again on each open, so after a reload the click handler matches the
        // new title.
        currentTitle = MessageManager.getMessage("gui.titles.punish");
        Inventory gui = Bukkit.createInventory(null, 27, currentTitle);

        gui.setItem(10, BanItem.banItem);
        gui.setItem(12, HistoryItem.historyItem);
        gui.setItem(14, AltsItem.altsItem);
        gui.setItem(16, CloseItem.closeItem);

        player.openInventory(gui);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player) || !event.getView().getTitle().equals(currentTitle)) {
            return;
        }
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();

        // Raw slots 0 to 26 are this 27-slot menu. Clicks in the player's own inventory have
        // higher raw slots and fall through to default, though they are still cancelled above.
        switch (event.getRawSlot()) {
            case 10:
                BanOptions.openGui(player);
                break;
            case 12:
                PunishmentHistoryGUI.open(player, Bukkit.getOfflinePlayer(lastPlayer).getUniqueId().toString());
                break;
            case 14:
                player.performCommand("dupeip " + lastPlayer);
                break;
            case 16:
                player.closeInventory();
                break;
            default:
                break;
        }
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        if (event.getView().getTitle().equals(currentTitle)) {
            event.setCancelled(true);
        }
    }
}
