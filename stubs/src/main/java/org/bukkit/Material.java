// Stand-in for Bukkit's Material: the item types this project uses.
package org.bukkit;

public enum Material {
    ARROW, BARRIER, BOOK, DIAMOND_AXE, GRAY_WOOL, LEATHER_BOOTS, LIME_WOOL, ORANGE_WOOL, PAPER, PLAYER_HEAD,
    RED_WOOL, YELLOW_BANNER
}
