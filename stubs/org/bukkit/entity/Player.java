// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	/**
	 * A new random id per object, not a persistent player id.
	 */
	private final UUID uniqueId = UUID.randomUUID();
	private final World world;

	public Player(String name, String world, String... permissions) {
		super(name, Set.of(permissions));
		this.world = new World(world);
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public World getWorld() {
		return world;
	}

}
