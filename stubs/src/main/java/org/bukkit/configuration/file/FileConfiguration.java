// Stand-in for the Bukkit API, which no registry serves here: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** A YAML configuration: values by dotted path, with defaults that reads fall back to. */
public class FileConfiguration {
	public class Options {
		private boolean copyDefaults;

		/** With true, save also writes the defaults of keys that have no value. */
		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}
	}

	private final Options options = new Options();
	private final Map<String, Object> values;
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	private FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	/** Reads the file; a missing or broken file gives an empty configuration. */
	public static FileConfiguration load(File file) {
		Map<String, Object> values = new LinkedHashMap<>();
		if (file.exists()) {
			try {
				values = section(new Yaml().load(Files.readString(file.toPath(), StandardCharsets.UTF_8)));
			} catch (IOException | YAMLException e) {
				Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
			}
		}
		return new FileConfiguration(values);
	}

	public void save(File file) throws IOException {
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(dumper).dump(options.copyDefaults ? withDefaults(values, defaults) : values),
				StandardCharsets.UTF_8);
	}

	public Options options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	/** Changes the value in memory only. */
	public void set(String path, Object value) {
		put(values, path, value);
	}

	/** The value's text, else the default's, else null. */
	public String getString(String path) {
		Object value = get(values, path);
		if (value == null) {
			value = get(defaults, path);
		}
		return value == null ? null : value.toString();
	}

	private static Object get(Map<String, Object> root, String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> root, String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(node.get(keys[i]) instanceof Map)) {
				node.put(keys[i], new LinkedHashMap<String, Object>());
			}
			node = (Map<String, Object>) node.get(keys[i]);
		}
		node.put(keys[keys.length - 1], value);
	}

	/** A copy of the map with text keys (YAML may give numbers), nested maps too. */
	private static Map<String, Object> section(Object map) {
		Map<String, Object> section = new LinkedHashMap<>();
		if (map instanceof Map) {
			((Map<?, ?>) map).forEach((key, value) -> section.put(String.valueOf(key), value instanceof Map ? section(value) : value));
		}
		return section;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> withDefaults(Map<String, Object> values, Map<String, Object> defaults) {
		Map<String, Object> merged = new LinkedHashMap<>(values);
		defaults.forEach((key, fallback) -> {
			Object value = merged.get(key);
			if (value == null) {
				merged.put(key, fallback);
			} else if (value instanceof Map && fallback instanceof Map) {
				merged.put(key, withDefaults((Map<String, Object>) value, (Map<String, Object>) fallback));
			}
		});
		return merged;
	}
}
