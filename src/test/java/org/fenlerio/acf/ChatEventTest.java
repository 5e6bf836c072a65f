/*
 * Sends chat through the stub server's asynchronous chat event and checks the filter. Advertising
 * and insults, even spaced or dotted, are blocked with a private message and counted in
 * Main.warns. The bypass permission, an excluded world and a disabled filter let chat through.
 * Repeated warnings run a console command, and another listener that cancels the plugin's events
 * prevents both the block and the warning.
 */
package org.fenlerio.acf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.fenlerio.acf.api.PlayerAdvertisingEvent;
import org.fenlerio.acf.api.PlayerInsultEvent;
import org.junit.jupiter.api.Test;

class ChatEventTest extends ServerTest {

	static Player player;
	/**
	 * Read by the listener that otherPluginCancels registers on the shared server. That listener
	 * stays for later tests, so the flag must end false.
	 */
	static boolean cancel;

	/**
	 * A fresh player has a new random id, so its warning count starts at zero.
	 */
	static String chatAsNew(String message) {
		player = new Player("Bob", "world");
		return chat(player, message);
	}

	static int warns() {
		return Main.warns.getOrDefault(player.getUniqueId(), 0);
	}

	@Test
	void advertising() {
		String blocked = "[to Bob] " + Main.msgSendAdv + "\n";
		assertEquals(blocked, chatAsNew("join discord.gg"));
		assertEquals(1, warns());
		assertEquals(blocked, chatAsNew("join name. COM"));
		assertEquals("<Bob> name com\n", chatAsNew("name com"));
	}

	@Test
	void insults() {
		String blocked = "[to Bob] " + Main.msgSendIns + "\n";
		assertEquals(blocked, chatAsNew("you idiot"));
		assertEquals(1, warns());
		assertEquals(blocked, chatAsNew("you I.D.I.O.T"));
		assertEquals(blocked, chatAsNew("i d i o t"));
		// One message holding both an insult and an ad gives this new player two warnings.
		chatAsNew("you idiot join discord.gg");
		assertEquals(2, warns());
	}

	@Test
	void skips() {
		assertEquals("<Bob> idiot\n", chat(new Player("Bob", "world", Main.permissionToBypass), "idiot"));
		// ServerTest lists this world under disableOnWorlds.
		assertEquals("<Bob> idiot\n", chat(new Player("Bob", "nofilter"), "idiot"));
		Main.enabled = false;
		assertEquals("<Bob> idiot\n", chatAsNew("idiot"));
	}

	@Test
	void warnings() {
		chatAsNew("idiot");
		assertFalse(chat(player, "idiot").contains("issued"));
		// The third warning is the first to trigger the default kick, which runs as a console
		// command after the event.
		assertTrue(chat(player, "idiot").contains("CONSOLE issued server command: /kick Bob Too many chat warnings"));
		Main.doCommand = "ban {player} {uuid}";
		assertTrue(chat(player, "idiot").contains("/ban Bob " + player.getUniqueId()));
		Main.warnsTo = -1;
		assertFalse(chat(player, "idiot").contains("issued"));
	}

	@Test
	void otherPluginCancels() {
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			void insult(PlayerInsultEvent event) {
				event.setCancelled(cancel);
			}

			@EventHandler
			void advertising(PlayerAdvertisingEvent event) {
				event.setCancelled(cancel);
			}
		}, Main.instance);
		cancel = true;
		assertEquals("<Bob> idiot\n", chatAsNew("idiot"));
		assertEquals(0, warns());
		assertEquals("<Bob> discord.gg\n", chatAsNew("discord.gg"));
		assertEquals(0, warns());
		cancel = false;
	}

}
