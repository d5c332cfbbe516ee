/*
 * Builds a lime-wool item named Public Punishment with empty lore. Unlike the other menu items,
 * its text is fixed here rather than read from messages.yml, so a messages reload leaves it
 * unchanged.
 */
package net.elretia.punishmentgui.utils.item.items.options;

import java.util.ArrayList;

import net.elretia.punishmentgui.utils.Color;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PublicItem {

    public static ItemStack publicItem;

    public static void createPublicItem() {
        ItemStack publicItem = new ItemStack(Material.LIME_WOOL);
        ItemMeta publicMeta = publicItem.getItemMeta();
        publicMeta.setDisplayName(Color.chat("&aPublic Punishment"));
        publicMeta.setLore(new ArrayList<>());
        publicItem.setItemMeta(publicMeta);

        PublicItem.publicItem = publicItem;
    }

}
