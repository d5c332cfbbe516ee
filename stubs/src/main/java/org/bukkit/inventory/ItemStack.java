// Stand-in for Bukkit's ItemStack: a material and its name and lore.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material material;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material material) {
        this.material = material;
    }

    public ItemMeta getItemMeta() {
        return meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return material + " " + meta;
    }
}
