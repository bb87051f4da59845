// Stand-in for the WorldGuard API, which no registry serves here: only what the plug-in calls.
package com.sk89q.worldguard.protection.regions;

import org.bukkit.Location;

import com.sk89q.worldguard.domains.DefaultDomain;

/** A cuboid region between two corners, blocks on its edges included. */
public class ProtectedRegion {
	private final String id;
	private final int[] min, max;
	private final DefaultDomain owners = new DefaultDomain();
	private final DefaultDomain members = new DefaultDomain();

	public ProtectedRegion(String id, int x1, int y1, int z1, int x2, int y2, int z2) {
		this.id = id.toLowerCase();
		this.min = new int[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
		this.max = new int[] {Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
	}

	public String getId() {
		return id;
	}

	public boolean contains(Location location) {
		int[] point = {location.getBlockX(), location.getBlockY(), location.getBlockZ()};
		for (int i = 0; i < 3; i++) {
			if (point[i] < min[i] || point[i] > max[i]) {
				return false;
			}
		}
		return true;
	}

	public DefaultDomain getOwners() {
		return owners;
	}

	public DefaultDomain getMembers() {
		return members;
	}
}
