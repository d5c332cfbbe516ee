// Stand-in for Bukkit's Player: prints what the player is sent and sees, and runs their commands.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends OfflinePlayer implements CommandSender {
    private Inventory view;

    public Player(String name) {
        super(name, null);
        System.out.println(name + " joined");
    }

    public boolean performCommand(String command) {
        return Bukkit.dispatchCommand(this, command);
    }

    public void openInventory(Inventory inventory) {
        view = inventory;
        System.out.println(getName() + " sees \"" + inventory.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("  " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    public void closeInventory() {
        view = null;
        System.out.println(getName() + " closed the inventory");
    }

    /** The open chest, which stands in for its view too; null when none is open. */
    public Inventory getOpenInventory() {
        return view;
    }
}
