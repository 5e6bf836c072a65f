// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static boolean isPrimaryThread() {
		return Thread.currentThread() == server.primaryThread;
	}

	/**
	 * Returns the server itself, unlike Bukkit, which returns a BukkitScheduler.
	 */
	public static Server getScheduler() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

}
