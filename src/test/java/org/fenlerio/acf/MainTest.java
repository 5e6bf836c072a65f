/*
 * Checks startup on the shared server: defaults are merged into config.yml around the pre-written
 * excluded world, the version is logged, and the prefix is loaded.
 */
package org.fenlerio.acf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MainTest extends ServerTest {

	@Test
	void startWritesDefaultsAndKeepsValues() throws Exception {
		String config = config();
		assertTrue(config.contains("- nofilter"));
		assertTrue(config.contains("sendWhenInsult: '&cPlease do not insult other players!'"));
		assertTrue(startOutput.contains("> Version: 1.0"));
		assertEquals("§8[§cChatFilter§8] ", Main.prefix);
	}

}
