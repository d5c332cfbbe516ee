/*
 * Drives the plugin end to end through the stub server. Each test feeds lines such as "Steve
 * /punish Alex" or "Steve click 10" to Bukkit.handle and checks the printed output. The menu tests
 * walk through the main menu, the option list and the option menu. The history tests first insert
 * rows into the stub LiteBans database.
 */
package net.elretia.punishmentgui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.PreparedStatement;
import java.util.UUID;

import litebans.api.Database;

import net.elretia.punishmentgui.utils.gui.guis.options.OptionGui;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class PunishmentGuiTest {
    static final Path DATA = Path.of("plugins", "PunishmentGui");

    @BeforeAll
    static void enable() throws Exception {
        // getInstance is static, so the plugin stays enabled across test classes in one JVM.
        // Deleting the files first makes the first test see the defaults that onEnable writes.
        if (PunishmentGui.getInstance() == null) {
            Files.deleteIfExists(DATA.resolve("config.yml"));
            Files.deleteIfExists(DATA.resolve("messages.yml"));
            JavaPlugin.load(null);
        }
    }

    /**
     * System.out is restored in finally even when a line throws, and the method returns everything
     * printed while the lines ran.
     */
    static String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                Bukkit.handle(line);
            }
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    void enablingWritesDefaultsAndRegistersPunish() {
        assertTrue(Files.isRegularFile(DATA.resolve("config.yml")) && Files.isRegularFile(DATA.resolve("messages.yml")));
        // A player with no name gets the usage text, and the console with a name is refused before
        // the name is used.
        assertTrue(run("Steve /punish").contains("Usage: /punish <player>"));
        assertTrue(run("console /punish Alex").contains("Only players"));
    }

    @Test
    void reloadShowsEditedMessages() throws Exception {
        Path messages = DATA.resolve("messages.yml");
        // Edits the ban item's name in the file, then expects the reload to rebuild the item so
        // that slot 10 shows the new text.
        Files.writeString(messages, Files.readString(messages).replace("{name: \"&cBan\"", "{name: \"&cBanish\""));
        assertTrue(run("console /punish reload").contains("reloaded"));
        assertTrue(run("Steve /punish Alex").contains("10: DIAMOND_AXE §cBanish"));
    }

    @Nested
    class PunishMenu {
        @Test
        void silentRunsTheChosenOptionWithS() {
            // Opens the menu, picks the ban item, then option 0, then slot 11 of the option menu,
            // which is expected to append -s.
            String out = run("Steve /punish Alex", "Steve click 10", "Steve click 0", "Steve click 11");
            // The stub prints a "ran /" line for any command that no plugin handles, so this line
            // shows the final command text.
            assertTrue(out.contains("Steve ran /ban Alex Breaking the rules -s\n"), out);
        }

        @Test
        void publicRunsItAsItIs() {
            String out = run("Steve /punish Alex", "Steve click 10", "Steve click 2", "Steve click 15");
            assertTrue(out.contains("Steve ran /mute Alex 1h Spamming\n"), out);
        }

        @Test
        void closeDiscardsTheCommand() {
            run("Steve /punish Alex", "Steve click 10", "Steve click 0", "Steve click 31");
            // After close, reopening and clicking again must find no pending command. The cast
            // works because Steve already exists as a stub Player.
            OptionGui.openGui((Player) Bukkit.getOfflinePlayer("Steve"));
            String out = run("Steve click 11");
            assertTrue(out.contains("No punishment is waiting") && !out.contains(" ran /"), out);
        }

        @Test
        void optionsPastFortyFiveGoToTheNextPage() throws Exception {
            StringBuilder config = new StringBuilder("options:\n");
            for (int i = 0; i < 50; i++) {
                // Each command ends in its index, so the assertion below can tell which of the 50
                // options ran.
                config.append("- {material: PAPER, name: Warn, lore: [], command: 'warn {player} " + i + "'}\n");
            }
            Files.writeString(DATA.resolve("config.yml"), config);
            PunishmentGui.getInstance().reloadConfig();
            try {
                String first = run("Steve /punish Alex", "Steve click 10");
                assertTrue(first.contains("50: ARROW §aNext page [§7Page 2 of 2]") && !first.contains("48: "), first);
                String second = run("Steve click 50");
                assertTrue(second.contains("48: ARROW §aPrevious page [§7Page 1 of 2]") && !second.contains("50: "), second);
                // Slot 4 on page 1 is option 45 + 4 = 49.
                assertTrue(run("Steve click 4", "Steve click 15").contains("Steve ran /warn Alex 49\n"));
            } finally {
                // Copies the bundled config.yml back so later tests see the default options again.
                Files.copy(getClass().getResourceAsStream("/config.yml"), DATA.resolve("config.yml"), StandardCopyOption.REPLACE_EXISTING);
                PunishmentGui.getInstance().reloadConfig();
            }
        }
    }

    @Nested
    class History {
        /**
         * This is taken per test instance, so row times are relative to when each test starts.
         */
        final long now = System.currentTimeMillis();
        final long day = 86_400_000L;

        /**
         * The braces let Database.prepareStatement supply the table name. A row is active only
         * when until is 0, and the punisher may be a UUID, a plain string or null.
         */
        void insert(String table, String player, String reason, Object by, long time, long until) throws Exception {
            try (PreparedStatement statement = Database.get().prepareStatement("INSERT INTO {" + table
                    + "} (uuid, reason, banned_by_uuid, time, until, active) VALUES (?, ?, ?, ?, ?, ?)")) {
                Object[] values = {Bukkit.getOfflinePlayer(player).getUniqueId().toString(), reason, by, time, until, until == 0};
                for (int i = 0; i < values.length; i++) {
                    statement.setObject(i + 1, values[i]);
                }
                statement.executeUpdate();
            }
        }

        @Test
        void showsOnlyTheTargetsRowsBansFirstNewestFirst() throws Exception {
            UUID steve = Bukkit.getOfflinePlayer("Steve").getUniqueId();
            // The stub tables persist for the whole run, so each history test uses its own player
            // names.
            insert("mutes", "Hanna", "Spam", steve, now - day, 0);
            insert("bans", "Hanna", "Old grief", steve, now - 3 * day, 0);
            insert("bans", "Hanna", "New grief", steve, now - 2 * day, 0);
            insert("bans", "Ivo", "Not Hanna", steve, now, 0);
            String out = run("Steve /punish Hanna", "Steve click 12");
            String shown = out.substring(out.indexOf("Punishment history\""));
            assertTrue(shown.contains("  0: BARRIER §cBan [§8----------, , §7Reason:,   §eNew grief, , §7Punished by:,   §bSteve, , "
                    + "§7Status:,   §aActive, , §7Time:,   §7Issued: §f2 days ago"), out);
            // Hanna's mute is newer but still comes after both bans, and Ivo's row is left out.
            assertTrue(shown.contains("  1: BARRIER §cBan [") && shown.contains("§eOld grief") && shown.contains("  2: PAPER §eMute ["), out);
            assertFalse(shown.contains("  3: ") || shown.contains("Not Hanna"), out);
        }

        @Test
        void durationsIssuedTimesAndUnknownPunishers() throws Exception {
            insert("kicks", "Jonas", "Kicked", UUID.randomUUID(), now, 0);
            // Issued two days and an hour ago with an end just passed, so its age reads 2 days ago
            // and its duration reads Expired.
            insert("warnings", "Jonas", "Expired", UUID.randomUUID(), now - 2 * day - 3_600_000, now - 1000);
            // Issued two hours ago and ending three days and an hour ahead, so it reads 2 hours
            // ago and 3 days left.
            insert("mutes", "Jonas", "Running", UUID.randomUUID(), now - 7_200_000, now + 3 * day + 3_600_000);
            // Both a CONSOLE string and a null punisher are expected to show as Unknown.
            insert("bans", "Jonas", "Console", "CONSOLE", now, 0);
            insert("bans", "Jonas", "None", null, now, 0);
            String out = run("Steve /punish Jonas", "Steve click 12");
            assertTrue(out.contains("Console, , §7Punished by:,   §bUnknown") && out.contains("None, , §7Punished by:,   §bUnknown") && out.contains("Issued: §fjust now,   §7Duration: §fPermanent"), out);
            assertTrue(out.contains("Issued: §f2 days ago,   §7Duration: §fExpired"), out);
            assertTrue(out.contains("Issued: §f2 hours ago,   §7Duration: §f3 days left"), out);
        }
    }
}
