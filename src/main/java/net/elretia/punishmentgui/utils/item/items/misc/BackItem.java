package net.elretia.punishmentgui.utils.item.items.misc;

import java.util.List;

import net.elretia.punishmentgui.utils.MessageManager;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BackItem {

    public static ItemStack backItem;


    /**
     * The local shadows the static field, so the field is swapped only once the stack is fully
     * built. It stays null until this first runs.
     */
    public static void createBackItem() {
        ItemStack backItem = new ItemStack(Material.ARROW);
        ItemMeta backItemMeta = backItem.getItemMeta();
        List<String> backItemLore = MessageManager.getMessageList("items.back.lore");
        String backItemName = MessageManager.getMessage("items.back.name");

        backItemMeta.setDisplayName(backItemName);
        backItemMeta.setLore(backItemLore);

        backItem.setItemMeta(backItemMeta);

        BackItem.backItem = backItem;
    }


}
