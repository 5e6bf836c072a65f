/*
 * Starts one stub server per JVM from a static initializer and keeps what startup printed. Its
 * helpers run chat or commands and return all printed output.
 */
package org.fenlerio.acf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;

/**
 * One server enables Main once, with the world "nofilter" in config.yml.
 */
abstract class ServerTest {

	/**
	 * Must match the folder the stub server derives from plugin.yml's name under
	 * target/test/plugins.
	 */
	static final File folder = new File("target/test/plugins/AdvancedChatFilter");
	static Server server;
	static final String startOutput = output(() -> {
		try {
			folder.mkdirs();
			// Written before the server starts so onEnable reads it; it replaces any file from an
			// earlier run.
			Files.writeString(new File(folder, "config.yml").toPath(), "chat:\n  disableOnWorlds: [nofilter]\n");
			server = new Server(new File("target/test"));
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	});

	@BeforeEach
	void enableFilter() {
		// Main.enabled is static, and some tests switch it off.
		Main.enabled = true;
	}

	static String output(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}

	static String config() throws Exception {
		return Files.readString(new File(folder, "config.yml").toPath());
	}

	static String chat(Player player, String message) {
		// The event runs on a pool thread, but System.out is global, so that output is captured
		// too.
		return output(() -> server.chat(player, message));
	}

	static String command(CommandSender sender, String commandLine) {
		return output(() -> server.dispatchCommand(sender, commandLine));
	}

}
