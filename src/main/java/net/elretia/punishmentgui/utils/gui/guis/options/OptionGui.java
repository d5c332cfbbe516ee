/*
 * Builds the confirmation inventory where a player chooses to run a pending punishment command
 * silently or publicly. createGui rebuilds a shared static inventory and stores its title in
 * currentTitle, and the click and drag handlers compare every view's title against it. Slot 11
 * runs the command kept by BanOptions with " -s" appended, slot 15 runs it unchanged, slot 31
 * discards it and slot 45 goes back to BanOptions. init must have registered the listener for
 * clicks to have any effect, while createGui falls back to PunishmentGui.getInstance if plugin is
 * still unset.
 */
package net.elretia.punishmentgui.utils.gui.guis.options;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.elretia.punishmentgui.PunishmentGui;
import net.elretia.punishmentgui.utils.MessageManager;
import net.elretia.punishmentgui.utils.gui.guis.ban.BanOptions;
import net.elretia.punishmentgui.utils.item.items.misc.BackItem;
import net.elretia.punishmentgui.utils.item.items.misc.CloseItem;
import net.elretia.punishmentgui.utils.item.items.options.PublicItem;
import net.elretia.punishmentgui.utils.item.items.options.SilentItem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;

public class OptionGui implements Listener {
    private static PunishmentGui plugin;
    /**
     * Shared by all players: each createGui replaces it, while a player already viewing an earlier
     * instance keeps that one.
     */
    public static Inventory gui;
    private static String currentTitle = "";
    private static Map<UUID, Integer> playerLastPage = new HashMap<>();

    public OptionGui(PunishmentGui plugin) {
        OptionGui.plugin = plugin;
    }

    /**
     * Every call registers another listener instance, and each instance handles the same click, so
     * this belongs in a single startup path.
     */
    public static void init(PunishmentGui pluginInstance) {
        plugin = pluginInstance;
        plugin.getServer().getPluginManager().registerEvents(new OptionGui(plugin), plugin);
    }

    public static void createGui(Player player) {
        if (plugin == null) {
            plugin = PunishmentGui.getInstance();
        }

        currentTitle = MessageManager.getMessage("gui.titles.confirm_punishment");
        Inventory optionGui = Bukkit.createInventory(null, 54, currentTitle);

        optionGui.setItem(11, SilentItem.silentItem);
        optionGui.setItem(15, PublicItem.publicItem);
        optionGui.setItem(31, CloseItem.closeItem);
        optionGui.setItem(45, BackItem.backItem);

        gui = optionGui;
    }

    public static void openGui(Player player) {
        createGui(player);
        player.openInventory(gui);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }
        Player player = (Player) event.getWhoClicked();
        // The title check is the only way these views are recognised, so a view from another class
        // with the same title would also be caught here.
        if (event.getView().getTitle().equals(currentTitle)) {
            event.setCancelled(true);

            int slot = event.getRawSlot();
            // Raw slots outside the top inventory, such as the player's own inventory or -999 for
            // a click outside the window, are ignored after the event is cancelled, so those
            // clicks are blocked too.
            if (slot < 0 || slot >= event.getInventory().getSize()) {
                return;
            }

            switch (slot) {
                case 11:
                    // The pending command is run through performCommand as the player, so their
                    // own permissions apply; a pending "x y" is run as "x y -s".
                    String previousCommand = BanOptions.getPendingCommand(player.getUniqueId());
                    if (previousCommand != null) {
                        String modifiedCommand = previousCommand + " -s";
                        player.performCommand(modifiedCommand);
                        System.out.println("Executed silent command: " + modifiedCommand);
                        // Clearing after running means a second click finds no command and gets
                        // no_command_found instead of repeating the punishment.
                        BanOptions.clearPendingCommand(player.getUniqueId());
                        player.closeInventory();
                    } else {
                        player.sendMessage(MessageManager.getMessage("messages.no_command_found"));
                        player.closeInventory();
                    }
                    break;

                case 15:
                    String publicCommand = BanOptions.getPendingCommand(player.getUniqueId());
                    if (publicCommand != null) {
                        player.performCommand(publicCommand);
                        System.out.println("Executed public command: " + publicCommand);
                        BanOptions.clearPendingCommand(player.getUniqueId());
                        player.closeInventory();
                    } else {
                        player.sendMessage(MessageManager.getMessage("messages.no_command_found"));
                        player.closeInventory();
                    }
                    break;

                case 31:
                    // Closing discards the pending command without running it.
                    BanOptions.clearPendingCommand(player.getUniqueId());
                    player.closeInventory();
                    break;

                case 45:
                    // Going back leaves the pending command in place, so it is still there if the
                    // player returns to this screen.
                    BanOptions.openGui(player);
                    break;

                default:
                    break;
            }
        }
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }

        // Drags are cancelled with the same title test as clicks, so items cannot be spread into
        // or out of the confirmation inventory.
        if (event.getView().getTitle().equals(currentTitle)) {
            event.setCancelled(true);
        }
    }
}
