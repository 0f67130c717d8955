// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        // Unlike here, Bukkit logs read errors other than a missing file.
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> root = new Yaml().load(reader);
            if (root != null) {
                config.root = root;
            }
        } catch (IOException e) {
            // A missing or unreadable file loads as empty.
        }
        return config;
    }
}
