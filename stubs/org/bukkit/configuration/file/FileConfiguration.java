// Stand-in for Bukkit's FileConfiguration; defaults are copied at once.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.List;

public class FileConfiguration extends LinkedHashMap<String, Object> {

	public void addDefault(String path, Object value) {
		putIfAbsent(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	/**
	 * Empty, because addDefault already stores defaults, so the flag is ignored.
	 */
	public void copyDefaults(boolean value) {
	}

	public List<?> getList(String path) {
		return (List<?>) get(path);
	}

	public String getString(String path) {
		return (String) get(path);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

}
