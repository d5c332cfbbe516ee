// Stand-in for Bukkit's YamlConfiguration: reads a YAML file through SnakeYAML; paths are dotted.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private Object root;

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            configuration.root = new Yaml().load(reader);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return configuration;
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    private List<?> getList(String path) {
        return get(path) instanceof List ? (List<?>) get(path) : List.of();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Bukkit keeps only strings and primitive wrappers here, but this stub stringifies every
        // element.
        getList(path).forEach(value -> list.add(String.valueOf(value)));
        return list;
    }

    public List<Map<?, ?>> getMapList(String path) {
        List<Map<?, ?>> list = new ArrayList<>();
        // A non-map entry throws ClassCastException here, whereas Bukkit's getMapList skips it.
        getList(path).forEach(value -> list.add((Map<?, ?>) value));
        return list;
    }
}
