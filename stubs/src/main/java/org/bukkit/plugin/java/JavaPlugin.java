// Stand-in for Bukkit's JavaPlugin: a plug-in's server, plugin.yml and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	// Called by the server that loads the plug-in, before onEnable.
	public void initialize(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		configFile = new File(dataFolder, "config.yml");
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	// Loaded from the data folder's config.yml on the first call.
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			reloadConfig();
		}
		return config;
	}

	/**
	 * Bukkit's reload also applies the jar's own config.yml as defaults; this one does not.
	 */
	public void reloadConfig() {
		try {
			getConfig().load(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			// Bukkit logs a failed save instead of throwing.
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
