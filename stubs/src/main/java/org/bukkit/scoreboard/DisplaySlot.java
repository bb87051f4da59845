// Stand-in for the Bukkit API, which no registry serves here: only what the plug-in calls.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
