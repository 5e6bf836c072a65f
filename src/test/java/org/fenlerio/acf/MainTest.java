package org.fenlerio.acf;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class MainTest extends ServerTest {

	@Test
	void startWritesDefaultsKeepsValuesAndRegisters() throws Exception {
		String config = config();
		assertTrue(config.contains("- nofilter"));
		assertTrue(config.contains("sendWhenInsult: '&cPlease do not insult other players!'"));
		assertTrue(startOutput.contains("> Version: 1.0"));
		Player player = new Player("Alex", "world");
		assertTrue(command(player, "chat").contains("[to Alex] §8[§cChatFilter§8] §7§7Try §a/chat help"));
		assertFalse(chat(player, "you idiot").contains("<Alex>"));
	}

}
