// Stand-in for Bukkit's JavaPlugin: loaded from a jar's plugin.yml (or the class path's, for
// tests), with its data folder at plugins/<name>/ and real YAML files.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private String name;
    private File dataFolder;
    private YamlConfiguration config;

    /** Loads and enables the plug-in in the jar, or on the class path when jar is null. */
    public static JavaPlugin load(File jar) throws Exception {
        ClassLoader loader = JavaPlugin.class.getClassLoader();
        if (jar != null) {
            loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, loader);
        }
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.name = (String) description.get("name");
        plugin.dataFolder = new File("plugins", plugin.name);
        Map<?, ?> commands = (Map<?, ?>) description.getOrDefault("commands", Map.of());
        // Each command gets a bare Command, without the plugin.yml fields Bukkit reads.
        commands.keySet().forEach(command -> plugin.commands.put(command.toString(), new Command()));
        Bukkit.getPluginManager().enablePlugin(plugin);
        return plugin;
    }

    public void onEnable() {
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return Bukkit::getPluginManager;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void saveResource(String path, boolean replace) {
        File file = new File(dataFolder, path);
        // Bukkit logs a warning when the file exists, but this stub stays silent.
        if (replace || !file.exists()) {
            file.getParentFile().mkdirs();
            // A missing resource throws NullPointerException here, where Bukkit throws
            // IllegalArgumentException.
            try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // Unlike Bukkit, this sets no defaults from the jar's config.yml.
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }
}
