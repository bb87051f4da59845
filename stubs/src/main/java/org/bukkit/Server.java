// Stand-in for the Bukkit API, which no registry serves here: only what the plug-in calls.
// A plain stand-in server: players, plug-ins, events, commands, ticks and scoreboards, printed to one stream.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	private final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager;
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler(logger);
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final World world = new World();
	private final Map<UUID, Player> players = new LinkedHashMap<>();
	private final Map<UUID, OfflinePlayer> played = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[console] " + message);
		}

		public boolean hasPermission(String node) {
			return true;
		}
	};

	/** A server whose plug-ins keep their data in folder/plugins, printing to out. */
	public Server(File folder, PrintStream out) {
		this.out = out;
		this.pluginManager = new PluginManager(new File(folder, "plugins"), logger);
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(out);
				}
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public World getWorld() {
		return world;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/** The player who has joined with this id, online or not, or one without a name. */
	public OfflinePlayer getOfflinePlayer(UUID id) {
		return played.getOrDefault(id, new OfflinePlayer(null, id));
	}

	/** The online player whose name starts with the text, the closest first, or null. */
	public Player getPlayer(String name) {
		Player found = null;
		for (Player player : players.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase()) && (found == null || player.getName().length() < found.getName().length())) {
				found = player;
			}
		}
		return found;
	}

	public Player getPlayerExact(String name) {
		return players.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	/** The player joins at the spawn point. */
	public Player join(String name) {
		Player player = players.computeIfAbsent(new OfflinePlayer(name).getUniqueId(), id -> new Player(name, new Location(world, 0.5, 64, 0.5), out));
		played.put(player.getUniqueId(), player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** The player leaves the server. */
	public void quit(Player player) {
		players.remove(player.getUniqueId());
		pluginManager.callEvent(new PlayerQuitEvent(player));
	}

	/** Runs a command line (without its slash) for the sender. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		for (Plugin plugin : pluginManager.getPlugins()) {
			Command command = ((JavaPlugin) plugin).getCommand(words[0]);
			if (command != null) {
				try {
					command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				} catch (RuntimeException e) {
					logger.log(Level.SEVERE, "Unhandled exception executing command '" + words[0] + "' in plugin " + plugin.getName(), e);
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}
}
