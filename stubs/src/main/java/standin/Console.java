// Stand-in: the console of the plain stand-in server, with Vault (and a plain economy, unless started
// with --no-economy) and WorldGuard installed, that loads the plug-ins named on the command line and reads console lines until stop.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.DisplaySlot;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import net.milkbowl.vault.economy.Economy;

public class Console {
	/** A balance per player name. */
	private static class PlainEconomy implements Economy {
		final Map<String, Double> balances = new HashMap<>();

		public double getBalance(String playerName) {
			return balances.getOrDefault(playerName, 0.0);
		}
	}

	private final PrintStream out;
	private final Server server;
	private final PlainEconomy economy = new PlainEconomy();
	private final WorldGuardPlugin worldGuard = new WorldGuardPlugin();

	/** Starts a server in the folder with Vault, an economy if asked for, WorldGuard and the plug-ins (jars or class folders). */
	public Console(File folder, PrintStream out, boolean withEconomy, File... plugins) throws Exception {
		this.out = out;
		server = new Server(folder, out);
		Bukkit.setServer(server);
		PluginManager manager = server.getPluginManager();
		manager.enablePlugin(manager.addPlugin(new JavaPlugin() {
		}, "Vault", List.of()));
		if (withEconomy) {
			server.getServicesManager().register(Economy.class, economy);
		}
		manager.enablePlugin(manager.addPlugin(worldGuard, "WorldGuard", List.of()));
		for (File plugin : plugins) {
			manager.enablePlugin(manager.loadPlugin(plugin));
		}
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		Console console = new Console(new File("."), out, !Arrays.asList(args).contains("--no-economy"),
				Arrays.stream(args).filter(arg -> !arg.equals("--no-economy")).map(File::new).toArray(File[]::new));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			console.line(line);
		}
		console.stop();
	}

	public void stop() {
		server.getPluginManager().disablePlugins();
	}

	/** Runs one console line; see the README for the lines. */
	public void line(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
			case "join" -> server.join(words[1]);
			case "quit" -> server.quit(player(words[1]));
			case "perm" -> player(words[1]).addPermission(words[2]);
			case "money" -> economy.balances.put(words[1], Double.parseDouble(words[2]));
			case "region" -> worldGuard.getRegionManager(server.getWorld()).addRegion(new ProtectedRegion(words[1], number(words[2]),
					number(words[3]), number(words[4]), number(words[5]), number(words[6]), number(words[7])));
			case "owner" -> region(words[1]).getOwners().addPlayer(Bukkit.getOfflinePlayer(words[2]).getUniqueId());
			case "member" -> region(words[1]).getMembers().addPlayer(Bukkit.getOfflinePlayer(words[2]).getUniqueId());
			case "move" -> player(words[1]).teleport(location(words));
			case "place", "break" -> {
				Player player = player(words[1]);
				Block block = new Block(location(words));
				BlockEvent event = words[0].equals("place") ? new BlockPlaceEvent(block, player) : new BlockBreakEvent(block, player);
				server.getPluginManager().callEvent(event);
				out.println(event.isCancelled() ? "cancelled" : "allowed");
			}
			case "chat" -> {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player(words[1]), rest(words));
				server.getPluginManager().callEvent(event);
				out.println(String.format(event.getFormat(), event.getPlayer().getName(), event.getMessage()));
			}
			case "tick" -> server.getScheduler().tick(Integer.parseInt(words[1]));
			case "tasks" -> out.println(server.getScheduler().countTasks() + " tasks");
			case "board" -> {
				Player player = player(words[1]);
				Objective sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
				if (sidebar == null) {
					out.println(player.getName() + " has no sidebar");
					return;
				}
				out.println(sidebar.getDisplayName());
				sidebar.getScores().entrySet().stream().sorted((a, b) -> b.getValue().getScore() - a.getValue().getScore())
						.forEach(entry -> out.println(entry.getKey() + " " + entry.getValue().getScore()));
			}
			// Unlike a Bukkit server console, which runs every line as a command, only cmd lines
			// reach dispatchCommand here. The sender is the word console or the exact name of a
			// player who has joined. The words after it, without a slash, are the command line.
			case "cmd" -> server.dispatchCommand(words[1].equals("console") ? server.getConsoleSender() : player(words[1]), rest(words));
			case "" -> {
			}
			default -> out.println("Unknown console line: " + line);
			}
		} catch (RuntimeException e) {
			out.println("Error: " + e);
		}
	}

	private Player player(String name) {
		Player player = server.getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " has joined");
		}
		return player;
	}

	private ProtectedRegion region(String id) {
		ProtectedRegion region = worldGuard.getRegionManager(server.getWorld()).getRegion(id);
		if (region == null) {
			throw new IllegalArgumentException("no region " + id);
		}
		return region;
	}

	private Location location(String[] words) {
		return new Location(server.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
	}

	private static int number(String word) {
		return Integer.parseInt(word);
	}

	/** The words after the player's name. */
	private static String rest(String[] words) {
		return String.join(" ", Arrays.copyOfRange(words, 2, words.length));
	}
}
