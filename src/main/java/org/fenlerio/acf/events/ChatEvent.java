/*
 * Checks each async chat message against the advertising and insult lists, unless the player has
 * the bypass permission, the filter is off, or the world is excluded. For each kind it finds, it
 * fires the matching custom event. If no handler cancels that event, it blocks the message, tells
 * the player and adds a warning.
 */
package org.fenlerio.acf.events;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.fenlerio.acf.Main;
import org.fenlerio.acf.api.PlayerAdvertisingEvent;
import org.fenlerio.acf.api.PlayerInsultEvent;

public class ChatEvent implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void chat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (p.hasPermission(Main.permissionToBypass))
			return;
		if (!(Main.enabled))
			return;
		if (Main.worldsDisable.contains(p.getWorld().getName()))
			return;
		String msg = e.getMessage();
		// The message is split on single spaces, and each word is lowercased before the lookup, so
		// list entries only match if they are stored in lowercase.
		String[] args = e.getMessage().split(" ");
		boolean ins = false;
		boolean adv = false;
		String bevorWord = "";
		String worded = "";
		for (int j = 0; j < args.length; j++) {
			String word = args[j];
			if (Main.adverts.contains(word.toLowerCase())) {
				adv = true;
				worded = word;
			} else if (bevorWord.endsWith(".")) {
				// catches domains split by a space after the dot, e.g. "name. com"
				if (Main.adverts.contains("." + word.toLowerCase())) {
					adv = true;
					worded = word;
				}
			}
			// Dots are removed before the insult check, so "b.a.d" is checked as "bad".
			if (Main.insults.contains(word.toLowerCase().replace(".", ""))) {
				ins = true;
				worded = word;
			}
			bevorWord = word;
		}
		// The whole message is also checked with spaces and dots removed, so "b a d" becomes "bad"
		// and matches an entry even when split into letters.
		if (Main.insults.contains(msg.toLowerCase().replace(" ", "").replace(".", ""))) {
			ins = true;
			worded = msg.toLowerCase().replace(" ", "").replace(".", "");
		}
		// A message can be both advertising and an insult. It then fires both events and can add
		// two warnings, and worded holds whichever match was found last.
		if (adv) {
			PlayerAdvertisingEvent event = new PlayerAdvertisingEvent(p, worded);
			Bukkit.getPluginManager().callEvent(event);
			if(!event.isCancelled()) {
				e.setCancelled(true);
				p.sendMessage(Main.msgSendAdv);
				Main.instance.updateWarns(p);
			}
		}
		if (ins) {
			PlayerInsultEvent event = new PlayerInsultEvent(p, worded);
			Bukkit.getPluginManager().callEvent(event);
			if(!event.isCancelled()) {
				e.setCancelled(true);
				p.sendMessage(Main.msgSendIns);
				Main.instance.updateWarns(p);
			}
		}
	}

}
