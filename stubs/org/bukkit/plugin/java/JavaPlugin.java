// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private PluginDescriptionFile description;
	private File dataFolder;
	private Map<String, Command> commands;
	private FileConfiguration config;

	public final void init(PluginDescriptionFile description, File dataFolder, Map<String, Command> commands) {
		this.description = description;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {
	}

	/**
	 * Returns the data folder; in Bukkit, getFile is the plugin's jar and getDataFolder is the
	 * folder.
	 */
	public File getFile() {
		return dataFolder;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				config = new FileConfiguration(new File(dataFolder, "config.yml"), defaults);
			} catch (IOException ex) {
				throw new UncheckedIOException(ex);
			}
		}
		return config;
	}

	/**
	 * Throws on failure, where Bukkit only logs the error.
	 */
	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

}
