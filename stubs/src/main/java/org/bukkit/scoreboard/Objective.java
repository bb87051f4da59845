// Stand-in for the Bukkit API, which no registry serves here: only what the plug-in calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
	private final Map<String, Score> scores = new LinkedHashMap<>();
	private String displayName;
	private DisplaySlot displaySlot;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	/** The score of the entry with the player's name as its text. */
	public Score getScore(OfflinePlayer player) {
		return scores.computeIfAbsent(player.getName(), entry -> new Score());
	}

	/** Each entry's text with its score. */
	public Map<String, Score> getScores() {
		return scores;
	}
}
