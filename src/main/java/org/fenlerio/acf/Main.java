/*
 * Loads the chat filter's settings from the plugin config into public static fields, which the
 * command executor and chat listener read and change directly. When the plugin is enabled, it
 * fills in config defaults, reads the messages, word lists and warning rules, and registers the
 * listener and the /chat executor. It also keeps a per-player count of blocked messages and runs a
 * configured console command once a player's count reaches a threshold.
 */
package org.fenlerio.acf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.fenlerio.acf.cmds.ChatCommand;
import org.fenlerio.acf.events.ChatEvent;

public class Main extends JavaPlugin {

	public static List<String> insults = new ArrayList<>();
	public static List<String> adverts = new ArrayList<>();
	public static boolean enabled;
	public static List<String> worldsDisable = new ArrayList<>();
	public static ArrayList<Listener> events = new ArrayList<>();
	public static int warnsTo;
	public static String doCommand;
	/**
	 * Number of blocked messages per player UUID; the shown code only adds or increments entries
	 * and never removes them.
	 */
	public static HashMap<UUID, Integer> warns = new HashMap<>();
	public static String msgSendAdv = "";
	public static String msgSendIns = "";
	public static String msgSendEnable = "";
	public static String msgSendDisable = "";
	public static String permissionToBypass = "chatfilter.bypass";
	public static String permissionToEnable = "chatfilter.enable";
	public static String permissionToDisable = "chatfilter.disable";
	public static String prefix = "";
	public static Main instance;

	@Override
	public void onEnable() {
		super.onEnable();
		instance = this;
		try {
			if (!(this.getFile().exists())) {
				this.getFile().mkdir();
			}
		} catch (Exception ex) {
		}
		// Copying defaults and then saving writes any keys missing from the file on disk, using
		// the values from the bundled default config.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		// Each '&' becomes the section sign, so a colour code written as "&c" in the config shows
		// as red in chat.
		msgSendAdv = getConfig().getString("messages.sendWhenAdvertising").replace("&", "§");
		msgSendIns = getConfig().getString("messages.sendWhenInsult").replace("&", "§");
		msgSendEnable = getConfig().getString("messages.enable").replace("&", "§");
		msgSendDisable = getConfig().getString("messages.disable").replace("&", "§");
		warnsTo = getConfig().getInt("warnsToExecuteCommand.warns");
		doCommand = getConfig().getString("warnsToExecuteCommand.command");
		enabled = getConfig().getBoolean("chat.block.enabled");
		worldsDisable = getConfig().getStringList("chat.disableOnWorlds");
		insults = getConfig().getStringList("chat.blacklist.insults");
		adverts = getConfig().getStringList("chat.blacklist.advertising");
		prefix = getConfig().getString("messages.prefix").replace("&", "§");
		// Listeners are collected into the events list first, because registerEvents only
		// registers what that list already holds.
		loadEvents();
		load();
		registerEvents();
		registerCommands();
	}

	/**
	 * Synchronized because the async chat listener calls this from chat threads. With warnsTo = 3,
	 * the third blocked message and every one after it fire the command. With warnsTo = 0, even
	 * the first one fires it, and a negative value disables the command.
	 */
	public synchronized void updateWarns(Player p) {
		if (!(warns.containsKey(p.getUniqueId()))) {
			warns.put(p.getUniqueId(), 0);
		}
		int i = warns.get(p.getUniqueId());
		i++;
		warns.put(p.getUniqueId(), i);
		if (warnsTo >= 0) {
			if (i >= warnsTo) {
				// The command is scheduled onto the main server thread, since the caller may be on
				// an async chat thread. The {player} and {uuid} placeholders are filled from the
				// warned player.
				Bukkit.getScheduler().runTask(this, () -> Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(),
						doCommand.replace("{player}", p.getName()).replace("{uuid}", String.valueOf(p.getUniqueId()))));
			}
		}
	}

	private void registerCommands() {
		this.getCommand("chat").setExecutor(new ChatCommand());
	}

	private void registerEvents() {
		for (Listener listener : events) {
			Bukkit.getServer().getPluginManager().registerEvents(listener, this);
		}
	}

	@Deprecated
	private void loadEvents() {
		events.add(new ChatEvent());
	}

	@Deprecated
	private void load() {
		System.out.println("+---------- AdvancedChatFilter ----------+");
		System.out.println("> Author: plugin-dev");
		System.out.println("> Version: " + this.getDescription().getVersion());
		System.out.println("> Config loaded: true");
		System.out.println("+---------------- --=-- -----------------+");
	}

}
