/*
 * Shows the option entries of config.yml as a paged 54-slot menu and turns a click into a pending
 * command for the clicking player. Each open re-reads the options, builds the page and records
 * which page that player is on. The click handler uses that page to map a slot back to an option
 * and fills {player} from Punish.getLastPlayer. It then hands over to OptionGui, which reads and
 * clears the command through the two public accessors.
 */
package net.elretia.punishmentgui.utils.gui.guis.ban;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.elretia.punishmentgui.PunishmentGui;
import net.elretia.punishmentgui.commands.Punish;
import net.elretia.punishmentgui.utils.Color;
import net.elretia.punishmentgui.utils.MessageManager;
import net.elretia.punishmentgui.utils.gui.guis.options.OptionGui;
import net.elretia.punishmentgui.utils.item.items.misc.BackItem;
import net.elretia.punishmentgui.utils.item.items.misc.CloseItem;
import net.elretia.punishmentgui.utils.item.items.misc.NextPageItem;
import net.elretia.punishmentgui.utils.item.items.misc.PreviousPageItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The options of config.yml, 45 to a page. A click stores the option's command for the clicking
 * player and opens OptionGui.
 */
public class BanOptions implements Listener {
    /**
     * This is the top five rows; slots 45 to 53 are kept for back, previous, close and next.
     */
    private static final int PAGE_SIZE = 45;
    private static final Map<UUID, String> pendingCommands = new HashMap<>();
    private static final Map<UUID, Integer> playerPage = new HashMap<>();
    private static String currentTitle = "";

    public static String getPendingCommand(UUID uuid) {
        return pendingCommands.get(uuid);
    }

    public static void clearPendingCommand(UUID uuid) {
        pendingCommands.remove(uuid);
    }

    private static List<Map<?, ?>> getOptions() {
        return PunishmentGui.getInstance().getConfig().getMapList("options");
    }

    public static void openGui(Player player) {
        openGui(player, 0);
    }

    public static void openGui(Player player, int page) {
        List<Map<?, ?>> options = getOptions();
        // Ceiling division: 50 options give (50 + 44) / 45 = 2 pages, 45 options give 1, and none
        // give 0.
        int totalPages = (options.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        currentTitle = MessageManager.getMessage("gui.titles.punishment_options");
        Inventory gui = Bukkit.createInventory(null, 54, currentTitle);

        // The loop stops at whichever limit comes first. For example, page 1 of 50 options fills
        // slots 0 to 4 with options 45 to 49.
        for (int slot = 0; slot < PAGE_SIZE && page * PAGE_SIZE + slot < options.size(); slot++) {
            gui.setItem(slot, createOptionItem(options.get(page * PAGE_SIZE + slot)));
        }
        gui.setItem(45, BackItem.backItem);
        gui.setItem(49, CloseItem.closeItem);
        // Page numbers in the lore count from 1, while page counts from 0.
        if (page > 0) {
            // With 50 options, page 0 gets a next arrow reading page 2 of 2, and page 1 gets a
            // previous arrow reading page 1 of 2.
            gui.setItem(48, PreviousPageItem.createPreviousPageItem(page, totalPages));
        }
        if (page + 1 < totalPages) {
            gui.setItem(50, NextPageItem.createNextPageItem(page + 2, totalPages));
        }

        // The page is stored before opening so the click handler can turn a slot into an option
        // index.
        playerPage.put(player.getUniqueId(), page);
        player.openInventory(gui);
    }

    private static ItemStack createOptionItem(Map<?, ?> option) {
        // Material.valueOf throws IllegalArgumentException for a name that is not an enum
        // constant, including the string "null" when the key is absent.
        ItemStack item = new ItemStack(Material.valueOf(String.valueOf(option.get("material"))));
        ItemMeta meta = item.getItemMeta();
        List<String> lore = new ArrayList<>();
        ((List<?>) option.get("lore")).forEach(line -> lore.add(Color.chat(String.valueOf(line))));
        meta.setDisplayName(Color.chat(String.valueOf(option.get("name"))));
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player) || !event.getView().getTitle().equals(currentTitle)) {
            return;
        }
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        int slot = event.getRawSlot();
        int page = playerPage.getOrDefault(player.getUniqueId(), 0);
        // For example, page 1 and slot 4 give option 49.
        int index = page * PAGE_SIZE + slot;
        List<Map<?, ?>> options = getOptions();

        // The lower bound skips negative raw slots, which Bukkit gives to clicks outside the
        // window.
        if (slot >= 0 && slot < PAGE_SIZE && index < options.size()) {
            String command = String.valueOf(options.get(index).get("command"));
            pendingCommands.put(player.getUniqueId(), command.replace("{player}", Punish.getLastPlayer()));
            OptionGui.openGui(player);
        } else if (slot == 45) {
            Punish.openGui(player);
        } else if (slot == 48 && page > 0) {
            openGui(player, page - 1);
        } else if (slot == 49) {
            player.closeInventory();
        } else if (slot == 50 && (page + 1) * PAGE_SIZE < options.size()) {
            // The condition above is the same as page + 1 < totalPages, the test that decides
            // whether the next arrow is drawn.
            openGui(player, page + 1);
        }
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        if (event.getView().getTitle().equals(currentTitle)) {
            event.setCancelled(true);
        }
    }
}
