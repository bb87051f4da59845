// Stand-in for the WorldGuard API, which no registry serves here: only what the plug-in calls.
package com.sk89q.worldguard.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldguard.protection.managers.RegionManager;

public class WorldGuardPlugin extends JavaPlugin {
	private final Map<World, RegionManager> regionManagers = new HashMap<>();

	public RegionManager getRegionManager(World world) {
		return regionManagers.computeIfAbsent(world, w -> new RegionManager());
	}
}
