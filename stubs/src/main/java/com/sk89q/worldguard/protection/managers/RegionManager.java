// Stand-in for the WorldGuard API, which no registry serves here: only what the plug-in calls.
package com.sk89q.worldguard.protection.managers;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class RegionManager {
	private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

	public void addRegion(ProtectedRegion region) {
		regions.put(region.getId(), region);
	}

	public ProtectedRegion getRegion(String id) {
		return regions.get(id.toLowerCase());
	}

	/** The regions that hold the location. */
	public ApplicableRegionSet getApplicableRegions(Location location) {
		Set<ProtectedRegion> applicable = new LinkedHashSet<>();
		for (ProtectedRegion region : regions.values()) {
			if (region.contains(location)) {
				applicable.add(region);
			}
		}
		return new ApplicableRegionSet(applicable);
	}
}
