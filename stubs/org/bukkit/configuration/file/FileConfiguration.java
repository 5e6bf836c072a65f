// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(File file, InputStream defaults) throws IOException {
		Map<String, Object> read = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
		this.values = read == null ? new LinkedHashMap<>() : read;
		this.defaults = new Yaml().load(defaults);
	}

	public FileConfiguration options() {
		return this;
	}

	/**
	 * Merges the defaults into the values at once, keeping existing values; Bukkit only sets a
	 * flag that makes saving include the defaults.
	 */
	public void copyDefaults(boolean copy) {
		if (copy)
			merge(defaults, values);
	}

	private static void merge(Map<String, Object> from, Map<String, Object> into) {
		from.forEach((key, value) -> {
			Object old = into.putIfAbsent(key, value);
			if (old instanceof Map && value instanceof Map)
				merge((Map<String, Object>) value, (Map<String, Object>) old);
		});
	}

	/**
	 * Looks only in the values; unlike Bukkit, a missing path does not fall back to the defaults.
	 */
	private Object get(String path) {
		Object node = values;
		for (String key : path.split("\\."))
			node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
		return node;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		Object value = get(path);
		List<String> list = new ArrayList<>();
		if (value instanceof List)
			((List<Object>) value).forEach(item -> list.add(String.valueOf(item)));
		return list;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = values;
		for (int i = 0; i < keys.length - 1; i++)
			node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		node.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(options).dump(values));
	}

}
