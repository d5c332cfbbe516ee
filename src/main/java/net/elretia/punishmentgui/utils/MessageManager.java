/*
 * Keeps messages.yml in memory and hands out its strings with colour codes converted. load must
 * run first because it sets the file that reload reads. reload re-parses the whole file and
 * replaces the earlier contents.
 */
package net.elretia.punishmentgui.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.elretia.punishmentgui.PunishmentGui;

import org.bukkit.configuration.file.YamlConfiguration;

public class MessageManager {
    private static File file;
    private static YamlConfiguration messages;

    public static void load(PunishmentGui plugin) {
        file = new File(plugin.getDataFolder(), "messages.yml");
        reload();
    }

    public static void reload() {
        messages = YamlConfiguration.loadConfiguration(file);
    }

    public static String getMessage(String path) {
        return Color.chat(messages.getString(path));
    }

    /** A new, modifiable list on every call, each line coloured. */
    public static List<String> getMessageList(String path) {
        List<String> lines = new ArrayList<>(messages.getStringList(path));
        lines.replaceAll(Color::chat);
        return lines;
    }

}
