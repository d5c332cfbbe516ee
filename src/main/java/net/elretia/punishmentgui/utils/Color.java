/*
 * Converts &-codes to section-sign colour codes, so "&cBan" becomes "§cBan".
 */
package net.elretia.punishmentgui.utils;

import org.bukkit.ChatColor;

public class Color {

    public static String chat(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

}
