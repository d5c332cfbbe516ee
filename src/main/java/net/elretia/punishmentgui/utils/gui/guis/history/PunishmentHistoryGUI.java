/*
 * Shows a player's punishment history from the LiteBans database in a 54-slot chest inventory.
 * open runs getHistory on an async task, because it makes blocking SQL queries, then goes back to
 * the main thread to build the items and open the inventory. getHistory queries the bans, kicks,
 * mutes and warnings tables in that order, each newest first, and turns every row into a
 * PunishmentEntry whose times are already formatted. createPunishmentItem then picks the item's
 * material and name from the row's table and builds its lore. The listener is registered lazily on
 * the first open, guarded by the static listening flag, and it cancels clicks and drags in any
 * view whose title matches the configured history title.
 */
package net.elretia.punishmentgui.utils.gui.guis.history;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import litebans.api.Database;

import net.elretia.punishmentgui.PunishmentGui;
import net.elretia.punishmentgui.utils.MessageManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PunishmentHistoryGUI implements Listener {
    // Cleared by onEnable, as disabling unregisters the listener.
    public static boolean listening;

    /**
     * The uuid string goes unchanged into each table query, so it must match the form stored in
     * the uuid column; a player with no rows gets an empty inventory.
     */
    public static void open(Player player, String uuid) {
        Bukkit.getScheduler().runTaskAsynchronously(PunishmentGui.getInstance(), () -> {
            List<PunishmentEntry> punishmentHistory = getHistory(uuid);
            // Creating the inventory, setting items and calling openInventory are sent back to the
            // main thread through runTask, because Bukkit expects inventory and player calls
            // there.
            Bukkit.getScheduler().runTask(PunishmentGui.getInstance(), () -> {
                String title = MessageManager.getMessage("gui.titles.punishment_history");
                Inventory gui = Bukkit.createInventory(null, 54, title);

                // Entries past 54 are dropped, and tables are concatenated in order: with 50 bans
                // and 10 kicks, slots 0 to 49 hold bans, slots 50 to 53 hold the first four kicks,
                // and the rest are never shown.
                for (int i = 0; i < punishmentHistory.size() && i < 54; i++) {
                    gui.setItem(i, createPunishmentItem(punishmentHistory.get(i)));
                }

                // The flag is read and set inside the main-thread task, so two opens that finish
                // together cannot both register a listener.
                if (!listening) {
                    listening = true;
                    PunishmentGui.getInstance().getServer().getPluginManager().registerEvents(new PunishmentHistoryGUI(), PunishmentGui.getInstance());
                }

                player.openInventory(gui);
            });
        });
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        String expectedTitle = MessageManager.getMessage("gui.titles.punishment_history");
        // Matching is by title text alone, so any view with the same title is locked as well;
        // cancelling keeps players from taking or moving the display items.
        if (event.getView().getTitle().equals(expectedTitle)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        String expectedTitle = MessageManager.getMessage("gui.titles.punishment_history");
        if (event.getView().getTitle().equals(expectedTitle)) {
            event.setCancelled(true);
        }
    }

    private static ItemStack createPunishmentItem(PunishmentEntry punishment) {
        // The material and display name both come from punishment.type, which is the table name
        // the row was read from.
        ItemStack punishmentItem = new ItemStack(getMaterialByType(punishment.type));
        ItemMeta meta = punishmentItem.getItemMeta();

        meta.setDisplayName(getFormattedTitle(punishment.type));

        meta.setLore(createLore(punishment));
        punishmentItem.setItemMeta(meta);
        return punishmentItem;
    }

    /**
     * The type is lowercased before matching, so case does not matter, and any name other than the
     * four tables falls back to BOOK.
     */
    private static Material getMaterialByType(String type) {
        switch (type.toLowerCase()) {
            case "bans": return Material.BARRIER;
            case "kicks": return Material.LEATHER_BOOTS;
            case "mutes": return Material.PAPER;
            case "warnings": return Material.YELLOW_BANNER;
            default: return Material.BOOK;
        }
    }

    private static String getFormattedTitle(String type) {
        switch (type.toLowerCase()) {
            case "bans": return MessageManager.getMessage("history.titles.ban");
            case "kicks": return MessageManager.getMessage("history.titles.kick");
            case "mutes": return MessageManager.getMessage("history.titles.mute");
            case "warnings": return MessageManager.getMessage("history.titles.warning");
            default: return MessageManager.getMessage("history.titles.default");
        }
    }

    /**
     * The lore is a header, then label and value pairs for reason, punisher, status and times,
     * separated by blank lines, then a footer. Values are indented by two spaces, with the reason
     * in yellow and the punisher in aqua through section-sign colour codes.
     */
    private static List<String> createLore(PunishmentEntry punishment) {
        List<String> lore = new ArrayList<>();

        // Header section
        lore.add(MessageManager.getMessage("history.lore.header"));
        lore.add("");

        // Reason section
        lore.add(MessageManager.getMessage("history.lore.reason_label"));
        lore.add("  §e" + punishment.reason);
        lore.add("");

        // Punished by section
        lore.add(MessageManager.getMessage("history.lore.punished_by_label"));
        lore.add("  §b" + punishment.punishedByName);
        lore.add("");

        // Status section
        lore.add(MessageManager.getMessage("history.lore.status_label"));
        String statusMessage = punishment.active ?
                MessageManager.getMessage("history.lore.active") :
                MessageManager.getMessage("history.lore.inactive");
        lore.add("  " + statusMessage);
        lore.add("");

        // Time section
        lore.add(MessageManager.getMessage("history.lore.time_info_label"));
        // Each configured label is joined directly to the formatted value with no separator, so
        // any spacing has to be part of the message text.
        lore.add("  " + MessageManager.getMessage("history.lore.issued_label") + punishment.timeAgo);
        lore.add("  " + MessageManager.getMessage("history.lore.duration_label") + punishment.timeUntil);

        lore.add("");
        lore.add(MessageManager.getMessage("history.lore.footer"));

        return lore;
    }

    /**
     * Each table is queried in full, one after another, on the caller's thread; open always calls
     * this from its async task.
     */
    private static List<PunishmentEntry> getHistory(String uuid) {
        List<PunishmentEntry> history = new ArrayList<>();
        history.addAll(queryTable(uuid, "bans"));
        history.addAll(queryTable(uuid, "kicks"));
        history.addAll(queryTable(uuid, "mutes"));
        history.addAll(queryTable(uuid, "warnings"));
        return history;
    }

    private static List<PunishmentEntry> queryTable(String uuid, String tableName) {
        List<PunishmentEntry> history = new ArrayList<>();
        // Only the uuid is a bound parameter; the table name is joined into the text inside
        // braces, which the LiteBans Database resolves to the configured table. The name always
        // comes from getHistory's four literals.
        String query = "SELECT * FROM {" + tableName + "} WHERE uuid=? ORDER BY time DESC";

        try (PreparedStatement st = Database.get().prepareStatement(query)) {
            st.setString(1, uuid);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    String reason = rs.getString("reason");
                    // The punisher is read from banned_by_uuid in every table, including kicks,
                    // mutes and warnings.
                    String punishedByUuid = rs.getString("banned_by_uuid");
                    long time = rs.getLong("time");
                    long until = rs.getLong("until");
                    boolean active = rs.getBoolean("active");
                    // A banned_by_uuid that is no UUID (the console's, or null) shows unknown_player.
                    String punishedByName;
                    try {
                        punishedByName = getOfflinePlayerName(UUID.fromString(punishedByUuid));
                    } catch (IllegalArgumentException | NullPointerException e) {
                        punishedByName = MessageManager.getMessage("messages.unknown_player");
                    }
                    history.add(new PunishmentEntry(tableName, reason, punishedByName, active, getTimeAgo(time), getTimeUntil(until)));
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return history;
    }

    private static String getOfflinePlayerName(UUID playerUuid) {
        // getName can be null for a UUID the server has no name for, and that case shows the same
        // unknown_player message as an unparsable UUID.
        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(playerUuid);
        return offlinePlayer.getName() != null ? offlinePlayer.getName() : MessageManager.getMessage("messages.unknown_player");
    }

    /**
     * Shows only the largest nonzero unit: an issue time 1 day 5 hours ago gives days 1, the
     * singular day message, while 3 hours 20 minutes gives hours 3 with the plural. Under a
     * minute, or a timestamp in the future (the negative duration leaves every unit at or below
     * zero), gives just_now.
     */
    private static String getTimeAgo(long timestamp) {
        Instant now = Instant.now();
        Instant then = Instant.ofEpochMilli(timestamp);
        Duration duration = Duration.between(then, now);
        long days = duration.toDays();
        long hours = duration.toHours() % 24;
        long minutes = duration.toMinutes() % 60;

        if (days > 0) {
            String timeUnit = days > 1 ? MessageManager.getMessage("history.time.day_plural") : MessageManager.getMessage("history.time.day_singular");
            return days + timeUnit;
        } else if (hours > 0) {
            String timeUnit = hours > 1 ? MessageManager.getMessage("history.time.hour_plural") : MessageManager.getMessage("history.time.hour_singular");
            return hours + timeUnit;
        } else if (minutes > 0) {
            String timeUnit = minutes > 1 ? MessageManager.getMessage("history.time.minute_plural") : MessageManager.getMessage("history.time.minute_singular");
            return minutes + timeUnit;
        } else {
            return MessageManager.getMessage("history.lore.just_now");
        }
    }

    /**
     * An until of 0 is treated as permanent, and a past time as expired. Otherwise the largest
     * nonzero unit is used: 90 minutes left gives hours 1, the singular remaining-hour message,
     * and under a minute left gives expires_soon.
     */
    private static String getTimeUntil(long timestamp) {
        if (timestamp == 0) {
            return MessageManager.getMessage("history.lore.permanent");
        }

        Instant now = Instant.now();
        Instant until = Instant.ofEpochMilli(timestamp);

        if (until.isBefore(now)) {
            return MessageManager.getMessage("history.lore.expired");
        }

        Duration duration = Duration.between(now, until);
        long days = duration.toDays();
        long hours = duration.toHours() % 24;
        long minutes = duration.toMinutes() % 60;

        if (days > 0) {
            String timeUnit = days > 1 ? MessageManager.getMessage("history.time.remaining_day_plural") : MessageManager.getMessage("history.time.remaining_day_singular");
            return days + timeUnit;
        } else if (hours > 0) {
            String timeUnit = hours > 1 ? MessageManager.getMessage("history.time.remaining_hour_plural") : MessageManager.getMessage("history.time.remaining_hour_singular");
            return hours + timeUnit;
        } else if (minutes > 0) {
            String timeUnit = minutes > 1 ? MessageManager.getMessage("history.time.remaining_minute_plural") : MessageManager.getMessage("history.time.remaining_minute_singular");
            return minutes + timeUnit;
        } else {
            return MessageManager.getMessage("history.lore.expires_soon");
        }
    }

    /**
     * Holds display-ready strings made at query time, so the relative times reflect the moment the
     * history was loaded, not when the lore is viewed.
     */
    private static class PunishmentEntry {
        public final String type;
        public final String reason;
        public final String punishedByName;
        public final boolean active;
        public final String timeAgo;
        public final String timeUntil;

        public PunishmentEntry(String type, String reason, String punishedByName, boolean active, String timeAgo, String timeUntil) {
            this.type = type;
            this.reason = reason;
            this.punishedByName = punishedByName;
            this.active = active;
            this.timeAgo = timeAgo;
            this.timeUntil = timeUntil;
        }
    }
}
