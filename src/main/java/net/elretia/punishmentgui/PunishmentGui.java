/*
 * Starts the plugin: stores the running instance for the static getInstance lookups, copies the
 * default config.yml and messages.yml into the data folder, and loads messages, items and the
 * option menu. It then wires up /punish and the two menu listeners.
 */
package net.elretia.punishmentgui;

import java.io.File;

import net.elretia.punishmentgui.commands.Punish;
import net.elretia.punishmentgui.utils.MessageManager;
import net.elretia.punishmentgui.utils.gui.guis.ban.BanOptions;
import net.elretia.punishmentgui.utils.gui.guis.history.PunishmentHistoryGUI;
import net.elretia.punishmentgui.utils.gui.guis.options.OptionGui;
import net.elretia.punishmentgui.utils.item.ItemManager;

import org.bukkit.plugin.java.JavaPlugin;

public class PunishmentGui extends JavaPlugin {
    private static PunishmentGui instance;

    public static PunishmentGui getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        PunishmentHistoryGUI.listening = false;
        saveDefaultConfig();
        // The existence check comes first because saveResource with replace false logs a warning
        // when the file is already there.
        if (!new File(getDataFolder(), "messages.yml").exists()) {
            saveResource("messages.yml", false);
        }
        MessageManager.load(this);
        ItemManager.init();
        OptionGui.init(this);

        Punish punish = new Punish();
        getServer().getPluginManager().registerEvents(punish, this);
        getServer().getPluginManager().registerEvents(new BanOptions(), this);
        getCommand("punish").setExecutor(punish);
    }
}
