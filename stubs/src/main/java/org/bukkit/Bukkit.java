// Stand-in for the Bukkit server: its static API, and a main class that loads plug-in jars and
// reads lines of "<player> /<command>", "<player> click <raw slot>" or "<player> drag <raw slot>".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final Map<String, Player> players = new HashMap<>();
    private static final CommandSender console = () -> "console";

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * The owner is ignored and the size goes unchecked here, whereas Bukkit keeps the owner as
     * holder and rejects a size that is not a multiple of 9.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return players.containsKey(name) ? players.get(name) : new OfflinePlayer(name, null);
    }

    public static OfflinePlayer getOfflinePlayer(UUID id) {
        for (Player player : players.values()) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return new OfflinePlayer(null, id);
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            Command command = plugin.getCommand(words[0].toLowerCase());
            if (command != null) {
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        // Bukkit answers an unknown command with an error message to the sender, whereas this stub
        // prints the line as run.
        System.out.println(sender.getName() + " ran /" + line);
        return false;
    }

    public static void handle(String line) {
        String[] words = line.trim().split(" +", 3);
        if (words.length < 2) {
            return;
        }
        if (words[1].startsWith("/")) {
            dispatchCommand(words[0].equals("console") ? console : player(words[0]), line.substring(line.indexOf('/') + 1));
            return;
        }
        Player player = player(words[0]);
        if (player.getOpenInventory() == null) {
            System.out.println(player.getName() + " has no inventory open");
            return;
        }
        InventoryInteractEvent event = words[1].equals("drag") ? new InventoryDragEvent(player)
                : new InventoryClickEvent(player, Integer.parseInt(words[2]));
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            System.out.println(words[1] + " cancelled");
        }
    }

    private static Player player(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    public static void main(String[] args) throws Exception {
        for (String jar : args) {
            JavaPlugin.load(new File(jar));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                handle(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
