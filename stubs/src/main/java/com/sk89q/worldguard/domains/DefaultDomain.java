// Stand-in for the WorldGuard API, which no registry serves here: only what the plug-in calls.
package com.sk89q.worldguard.domains;

import java.util.UUID;

public class DefaultDomain {
	private final PlayerDomain playerDomain = new PlayerDomain();

	public void addPlayer(UUID id) {
		playerDomain.addPlayer(id);
	}

	public int size() {
		return playerDomain.getUniqueIds().size();
	}

	public PlayerDomain getPlayerDomain() {
		return playerDomain;
	}
}
