// Stand-in for Bukkit's FileConfiguration on SnakeYAML: a dotted path names a key in nested sections.
package org.bukkit.configuration.file;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public class Options {
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return new Options();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	// A key missing from the file, or no boolean there, gives its default.
	public boolean getBoolean(String path) {
		Object value = get(root, path), def = defaults.get(path);
		return value instanceof Boolean ? (Boolean) value : def instanceof Boolean && (Boolean) def;
	}

	private static Object get(Map<?, ?> section, String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return section.get(path);
		}
		Object child = section.get(path.substring(0, dot));
		return child instanceof Map ? get((Map<?, ?>) child, path.substring(dot + 1)) : null;
	}

	@SuppressWarnings("unchecked")
	private void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}

	/**
	 * A missing file gives an empty configuration here, whereas Bukkit's load(File) throws
	 * FileNotFoundException.
	 */
	public void load(File file) throws IOException {
		root = new LinkedHashMap<>();
		if (file.exists()) {
			try (Reader in = new FileReader(file, UTF_8)) {
				Map<String, Object> data = new Yaml().load(in);
				if (data != null) {
					root = data;
				}
			}
		}
	}

	// With copyDefaults on, the defaults missing from the file are written beside what it holds.
	public void save(File file) throws IOException {
		if (copyDefaults) {
			defaults.forEach((path, value) -> {
				if (get(root, path) == null) {
					set(path, value);
				}
			});
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file, UTF_8)) {
			new Yaml(options).dump(root, out);
		}
	}
}
