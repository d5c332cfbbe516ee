/*
 * Builds the plugin's shared static menu items by calling each item class's create method, once at
 * startup through init and again through reload.
 */
package net.elretia.punishmentgui.utils.item;

import net.elretia.punishmentgui.utils.item.items.BanItem;
import net.elretia.punishmentgui.utils.item.items.HistoryItem;
import net.elretia.punishmentgui.utils.item.items.misc.AltsItem;
import net.elretia.punishmentgui.utils.item.items.misc.BackItem;
import net.elretia.punishmentgui.utils.item.items.misc.CloseItem;
import net.elretia.punishmentgui.utils.item.items.options.PublicItem;
import net.elretia.punishmentgui.utils.item.items.options.SilentItem;

public class ItemManager {

    public static void init() {
        loadAllItems();
    }

    public static void reload() {
        loadAllItems();
    }

    /**
     * Each create call replaces its class's static item with a new one, so items built from
     * configured messages pick up changed text after a reload.
     */
    private static void loadAllItems() {
        BanItem.createBanItem();
        HistoryItem.createHistoryItem();
        AltsItem.createAltsItem();
        BackItem.createBackItem();
        CloseItem.createCloseItem();
        SilentItem.createSilentItem();
        PublicItem.createPublicItem();
    }

}
