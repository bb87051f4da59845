// Stand-in for the Bukkit API, which no registry serves here: only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;

/** The block at a location. */
public class Block {
	private final Location location;

	public Block(Location location) {
		this.location = location;
	}
}
