// Stand-in for a Minecraft server with the Bukkit API: loads the plugin that plugin.yml on the
// class path names, enables it, and takes one player's chat and commands from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final CommandSender console = new CommandSender("CONSOLE", null);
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

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		System.out.println(sender.getName() + " issued server command: /" + commandLine);
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null)
			return false;
		return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		pluginManager.callEvent(event);
		if (!event.isCancelled())
			System.out.println("<" + player.getName() + "> " + message);
	}

	/**
	 * Arguments: a player's name, then the permissions it holds. Each line of standard input is the
	 * player's chat, or its command when it starts with "/".
	 */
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
