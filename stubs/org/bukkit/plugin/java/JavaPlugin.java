// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private File configFile;
	private FileConfiguration config;

	public void init(File configFile) {
		this.configFile = configFile;
		reloadConfig();
	}

	public void onEnable() {
	}

	public Server getServer() {
		return Bukkit.server;
	}

	public Command getCommand(String name) {
		return getServer().commands.get(name);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	/**
	 * Reads only the file and skips the bundled config.yml defaults that Bukkit applies.
	 */
	public void reloadConfig() {
		config = new FileConfiguration();
		try {
			if (configFile.exists()) {
				config.putAll(new Yaml().load(Files.readString(configFile.toPath())));
			}
		} catch (IOException e) {
			System.out.println(e);
		}
	}

	public void saveConfig() {
		try {
			configFile.getParentFile().mkdirs();
			Files.writeString(configFile.toPath(), new Yaml().dumpAsMap(config));
		} catch (IOException e) {
			System.out.println(e);
		}
	}

}
