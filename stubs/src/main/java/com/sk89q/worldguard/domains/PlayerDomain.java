// Stand-in for the WorldGuard API, which no registry serves here: only what the plug-in calls.
package com.sk89q.worldguard.domains;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PlayerDomain {
	private final Set<UUID> uniqueIds = new LinkedHashSet<>();

	public void addPlayer(UUID id) {
		uniqueIds.add(id);
	}

	public Set<UUID> getUniqueIds() {
		return uniqueIds;
	}
}
