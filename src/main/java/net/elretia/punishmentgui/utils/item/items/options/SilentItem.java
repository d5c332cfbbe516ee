/*
 * Builds the cached gray wool option item for silent punishments, with a fixed colour-coded name
 * instead of a configured message.
 */
package net.elretia.punishmentgui.utils.item.items.options;

import java.util.ArrayList;

import net.elretia.punishmentgui.utils.Color;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SilentItem {

    public static ItemStack silentItem;

    public static void createSilentItem() {
        ItemStack silentItem = new ItemStack(Material.GRAY_WOOL);
        ItemMeta silentMeta = silentItem.getItemMeta();

        silentMeta.setDisplayName(Color.chat("&7Silent Punishment"));
        // An empty list is set, so the item shows no lore lines.
        silentMeta.setLore(new ArrayList<>());

        silentItem.setItemMeta(silentMeta);

        SilentItem.silentItem = silentItem;
    }

}
