// Stand-in for Bukkit's InventoryDragEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;

/**
 * Holds no dragged slots, unlike Bukkit.
 */
public class InventoryDragEvent extends InventoryInteractEvent {
    public InventoryDragEvent(Player player) {
        super(player);
    }
}
