/*
 * Builds the player-head item that Punish places in slot 14 to run dupeip on the target, with its
 * text from items.alts in messages.yml. The field is null until createAltsItem runs.
 */
package net.elretia.punishmentgui.utils.item.items.misc;

import net.elretia.punishmentgui.utils.MessageManager;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AltsItem {

    public static ItemStack altsItem;

    public static void createAltsItem() {
        ItemStack altsItem = new ItemStack(Material.PLAYER_HEAD);
        ItemMeta altsItemMeta = altsItem.getItemMeta();
        altsItemMeta.setDisplayName(MessageManager.getMessage("items.alts.name"));
        altsItemMeta.setLore(MessageManager.getMessageList("items.alts.lore"));
        altsItem.setItemMeta(altsItemMeta);

        AltsItem.altsItem = altsItem;
    }

}
