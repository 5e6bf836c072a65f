// Stand-in for a Minecraft server: enables the plugin that plugin.yml names.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * In Bukkit, Server is an interface; this class also offers chat and main.
 */
public class Server {

	final CommandSender console = new CommandSender("CONSOLE", null);
	final Thread primaryThread = Thread.currentThread();
	private final ArrayList<Runnable> tasks = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();

	public Server(File folder) throws Exception {
		Bukkit.server = this;
		ClassLoader loader = Server.class.getClassLoader();
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		((Map<String, Object>) yml.get("commands")).keySet().forEach(name -> commands.put(name, new Command(name)));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(new PluginDescriptionFile((String) yml.get("version")), new File(folder, "plugins/" + yml.get("name")), commands);
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// The scheduler's: runs the task after the chat event.
	public void runTask(JavaPlugin plugin, Runnable task) {
		// Returns nothing, where Bukkit's scheduler returns a BukkitTask.
		tasks.add(task);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		if (!Bukkit.isPrimaryThread())
			throw new IllegalStateException("Asynchronous command dispatch");
		System.out.println(sender.getName() + " issued server command: /" + commandLine);
		String[] words = commandLine.split(" ");
		// Only names listed under commands in plugin.yml are found; aliases are not read, unlike
		// Bukkit.
		Command command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null)
			return false;
		return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		CompletableFuture.runAsync(() -> pluginManager.callEvent(event)).join();
		// Prints the original text as "<name> message"; Bukkit formats it using the event's format
		// and message.
		if (!event.isCancelled())
			System.out.println("<" + player.getName() + "> " + message);
		tasks.forEach(Runnable::run);
		tasks.clear();
	}

	// Arguments: a player's name, then its permissions. Each line read is its chat or command.
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		Player player = new Player(args[0], "world", Arrays.copyOfRange(args, 1, args.length));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (line.startsWith("/"))
				server.dispatchCommand(player, line.substring(1));
			else
				server.chat(player, line);
		}
	}

}
