// Stand-in for the Bukkit API, which no registry serves here: only what the plug-in calls.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends OfflinePlayer implements CommandSender {
	private final PrintStream out;
	private final Set<String> permissions = new HashSet<>();
	private Location location;
	private Scoreboard scoreboard;

	public Player(String name, Location location, PrintStream out) {
		super(name);
		this.location = location;
		this.out = out;
	}

	public void sendMessage(String message) {
		out.println("[" + getName() + "] " + message);
	}

	/**
	 * Only nodes added through addPermission count, unlike Bukkit, where operator status and
	 * declared defaults can grant one too.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
