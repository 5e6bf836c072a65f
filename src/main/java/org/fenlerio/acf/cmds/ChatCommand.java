/*
 * Handles the /chat command, which has the subcommands help, enable and disable. It checks the
 * sender's permissions, flips Main.enabled and saves the setting to the config, then replies with
 * the shared prefix.
 */
package org.fenlerio.acf.cmds;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.fenlerio.acf.Main;

public class ChatCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Any subcommand given with extra arguments, and any unknown first argument, falls back to
		// the "try help" hint.
		if (args.length == 0) {
			sendTip(sender, command);
		} else if ((args[0].equalsIgnoreCase("help"))) {
			if (args.length != 1) {
				sendTip(sender, command);
				return false;
			}
			if(sender.hasPermission(Main.permissionToEnable)) sendMsg(sender, "§7/" + command.getName() + " enable");
			if(sender.hasPermission(Main.permissionToDisable)) sendMsg(sender, "§7/" + command.getName() + " disable");
			// Help lists only the subcommands the sender is allowed to use, and reports a
			// permission failure when the sender may use neither.
			if(!sender.hasPermission(Main.permissionToDisable) && !sender.hasPermission(Main.permissionToEnable)) sendPermissionFail(command, sender);
		} else if ((args[0].equalsIgnoreCase("enable"))) {
			if(!sender.hasPermission(Main.permissionToEnable)) {
				sendPermissionFail(command, sender);
			} else {
				if(args.length == 1) {
					Main.enabled = true;
					// The new state is also written to the config and saved, so the filter keeps
					// this state when the plugin next loads.
					Main.instance.getConfig().set("chat.block.enabled", true);
					Main.instance.saveConfig();
					sendMsg(sender, Main.msgSendEnable);
				} else {
					sendTip(sender, command);
				}
			}
		} else if ((args[0].equalsIgnoreCase("disable"))) {
			if(!sender.hasPermission(Main.permissionToDisable)) {
				sendPermissionFail(command, sender);
			} else {
				if(args.length == 1) {
					Main.enabled = false;
					Main.instance.getConfig().set("chat.block.enabled", false);
					Main.instance.saveConfig();
					sendMsg(sender, Main.msgSendDisable);
				} else {
					sendTip(sender, command);
				}
			}
		} else {
			sendTip(sender, command);
		}
		return false;
	}

	private void sendTip(CommandSender sender, Command command) {
		sendMsg(sender, "§7Try §a/" + command.getName() + " help");
	}
	
	private void sendPermissionFail(Command command, CommandSender sender) {
		sendMsg(sender, "§cYou do not have the required permission!");
	}

	
	public void sendMsg(CommandSender sender, String string) {
		// Grey is applied after the prefix, so the message text is grey unless it carries its own
		// colour codes.
		string = Main.prefix + "§7" + string;
		if(!(sender instanceof Player)) {
			// Colour codes are stripped for non-player senders such as the console.
			string = ChatColor.stripColor(string);
		}
		sender.sendMessage(string);
	}

}
