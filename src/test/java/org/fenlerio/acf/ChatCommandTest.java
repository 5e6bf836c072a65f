/*
 * Dispatches /chat command lines through the stub server as players with different permissions and
 * compares the printed replies. Help lists only the subcommands the sender may use. Enable and
 * disable each need their own permission and write the flag to config.yml. Malformed lines get a
 * usage tip.
 */
package org.fenlerio.acf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ChatCommandTest extends ServerTest {

	static final Player admin = new Player("Bob", "world", Main.permissionToEnable, Main.permissionToDisable);
	static final String refusal = reply("§cYou do not have the required permission!");

	/**
	 * Matches how the CommandSender stub prints a message to Bob: the plugin prefix and the grey
	 * colour code come before the text.
	 */
	static String reply(String text) {
		return "[to Bob] " + Main.prefix + "§7" + text + "\n";
	}

	static String replies(CommandSender sender, String commandLine) {
		// The stub server first prints an "issued server command" line. Splitting once at the
		// first newline and keeping the rest leaves only the replies, or an empty string if there
		// were none.
		return command(sender, commandLine).split("\n", 2)[1];
	}

	@Test
	void help() {
		assertEquals(reply("§7/chat enable") + reply("§7/chat disable"), replies(admin, "chat help"));
		assertEquals(reply("§7/chat disable"), replies(new Player("Bob", "world", Main.permissionToDisable), "chat help"));
		assertEquals(refusal, replies(new Player("Bob", "world"), "chat help"));
	}

	@Test
	void enableAndDisable() throws Exception {
		assertEquals(refusal, replies(new Player("Bob", "world", Main.permissionToEnable), "chat disable"));
		assertEquals(reply(Main.msgSendDisable), replies(admin, "chat disable"));
		assertTrue(config().contains("enabled: false"));
		assertEquals("<Bob> idiot\n", chat(admin, "idiot"));
		assertEquals(refusal, replies(new Player("Bob", "world"), "chat enable"));
		assertEquals("<Bob> idiot\n", chat(admin, "idiot"));
		assertEquals(reply(Main.msgSendEnable), replies(admin, "chat enable"));
		assertTrue(config().contains("enabled: true"));
		assertEquals("[to Bob] " + Main.msgSendIns + "\n", chat(admin, "idiot"));
	}

	@Test
	void tip() {
		for (String commandLine : new String[] { "chat", "chat foo", "chat help x", "chat enable x", "chat disable x" })
			assertEquals(reply("§7Try §a/chat help"), replies(admin, commandLine));
		assertEquals("[to CONSOLE] [ChatFilter] Try /chat help\n", replies(Bukkit.getConsoleSender(), "chat"));
	}

}
