// Stand-in for the Bukkit API: flat keys of a YAML file, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new HashMap<>();

    /** Reads the file; a file that is not there holds no keys. */
    public FileConfiguration(Path file) {
        if (!Files.exists(file)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            Map<String, Object> map = new Yaml().load(reader);
            if (map != null) {
                values.putAll(map);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A missing key, or one that holds no number, reads 0. */
    public int getInt(String path) {
        return values.get(path) instanceof Number n ? n.intValue() : 0;
    }

    /** A missing key, or one that holds no boolean, reads false. */
    public boolean getBoolean(String path) {
        return values.get(path) instanceof Boolean b && b;
    }
}
