// Stand-in for Bukkit's InventoryInteractEvent: a player acting in the chest they have open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryInteractEvent {
    private final Player player;
    private final Inventory view;
    private boolean cancelled;

    public InventoryInteractEvent(Player player) {
        this.player = player;
        // Captures the open inventory once at construction, whereas Bukkit passes the view in.
        this.view = player.getOpenInventory();
    }

    public Player getWhoClicked() {
        return player;
    }

    public Inventory getView() {
        return view;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
