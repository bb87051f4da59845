/*
 * Keeps per-player data (Baan, level, colours, money) in this plugin's config under
 * Spelerdata.<uuid>, and uses it to format chat and draw a sidebar scoreboard. onEnable writes the
 * default options, scoreboard templates and messages, registers this class as the event listener
 * and plotinfo as a command, and connects to a Vault economy when one is present. On join, a
 * player without a stored Baan gets default data, and every player gets a repeating task that
 * rebuilds the sidebar and then copies the Vault balance into Money; PlayerQuit cancels that task.
 * When anti-build is on, block placing and breaking are cancelled for players without the build
 * permissions. onCommand handles setprefix, which changes a player's Baan, and a reload
 * subcommand.
 */
package nl.melvidex.themeparkxv.main;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import nl.melvidex.themeparkxv.commands.plotinfo;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * The listeners, the scoreboard task and the commands share their player data through the single
 * plugin config, keyed as Spelerdata.<uuid>.<field>. Every read goes through getConfig(), so a
 * value set in one place shows up in the next read anywhere else.
 */
public class Main extends JavaPlugin implements Listener {
	//Economy Stuff
	   public static Economy economy = null;
	// The scoreboard task of each online player, cancelled when the player quits.
	private final Map<UUID, Integer> scoreboardTasks = new HashMap<>();
	/**
	 * Looks up the Economy service that Vault registers with the server's services manager. If
	 * nothing is registered, economy keeps its current value. The method returns true only when
	 * economy is non-null afterwards.
	 */
	private Boolean setupEconomy () {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}
		return (economy != null);
  }
	
	/**
	 * Order matters here: all defaults are declared before copyDefaults and saveConfig, and the
	 * command and the Vault hook are set up only after the config exists.
	 */
	public void onEnable() {
		//Deze methode wordt gebruikt bij het opstarten van de plugin
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		//Config maken & opslaan
		
		
		//Opties
		getConfig().addDefault("Opties.ChatFormat", "&7[&8<Level>&7] &3[&9<Baan>&3] <Spelerkleur><Speler>&f: <Chatkleur><Bericht>");
		// New players get this Baan on their first join; changing it later does not touch players
		// who already have a Baan stored.
		getConfig().addDefault("Opties.StandaardBaan", "Zwerver");
		// The block handlers read this with getString and compare it to the text true, so any
		// other value turns the feature off.
		getConfig().addDefault("Opties.EnableAntiBuild", "true");
		getConfig().addDefault("Opties.EnableAntiBuildMessage", "true");
		//Scoreboard
		getConfig().addDefault("Scoreboard.Title", "&7[&cThemePark&7]");
		/*	Scoreboard structuur
		 * 	-- <Titleline> --
		 * 	&7&7--------------
			&fSpeler:
			&7<Speler>
			&f
			&fBanksaldo:
			&7€<Money>
			&e
			&fBaan:
			&7<Baan>
 			&8
			&fLevel:
			&7<Level>
			&7--------------
		 */
		getConfig().addDefault("Scoreboard.15", "&7&7--------------");
		// Key N becomes the sidebar line with score N, and the sidebar lists higher scores first,
		// so key 15 is the top line and key 0 the bottom one.
		getConfig().addDefault("Scoreboard.14", "&fSpeler:");
		getConfig().addDefault("Scoreboard.13", "&7<Speler>");
		// A line holding only a colour code shows as blank. setBoard identifies lines by their
		// text, so two lines with equal text would merge into one entry. For that reason each
		// spacer uses a different code (&f here, &e and &8 below), and key 15 carries an extra &7
		// so it differs from key 3.
		getConfig().addDefault("Scoreboard.12", "&f");
		getConfig().addDefault("Scoreboard.11", "&fBanksaldo:");
		// <Money> is filled from the stored Money value, which syncMoney refreshes once a second
		// while a Vault economy is available.
		getConfig().addDefault("Scoreboard.10", "&7€<Money>");
		getConfig().addDefault("Scoreboard.9", "&e");
		getConfig().addDefault("Scoreboard.8", "&fBaan:");
		getConfig().addDefault("Scoreboard.7", "&7<Baan>");
		getConfig().addDefault("Scoreboard.6", "&8");
		getConfig().addDefault("Scoreboard.5", "&fLevel:");
		getConfig().addDefault("Scoreboard.4", "&7<Level>");
		getConfig().addDefault("Scoreboard.3", "&7--------------");
		// Keys 2, 1 and 0 are empty, so setBoard skips them; giving one a text adds a line below
		// the closing rule.
		getConfig().addDefault("Scoreboard.2", "");
		getConfig().addDefault("Scoreboard.1", "");
		getConfig().addDefault("Scoreboard.0", "");
		//Berichten
		getConfig().addDefault("Berichten.Prefix", "&7[&cThemePark&7]");
		getConfig().addDefault("Berichten.GeenPermission", "&cJe hebt hier geen permission voor!");
		getConfig().addDefault("Berichten.KanSpelerNietVinden", "&cDeze speler is niet gevonden.");
		getConfig().addDefault("Berichten.SetprefixFout", "&cGebruik /setprefix [speler] [prefix].");
		// setprefix fills <Speler> with the target's name and <Baan> with the new value before
		// sending this.
		getConfig().addDefault("Berichten.SetprefixGelukt", "&cJe hebt succesvol de baan van <Speler> verzet naar <Baan>!");
		getConfig().addDefault("Berichten.Reload", "&cPlugin is succesvol gereload.");
		
		
		//Opslaan van de config
		getConfig().options().copyDefaults(true);
		// Because copyDefaults is on, saving writes every default key that config.yml lacks while
		// keeping the values already in the file; on later starts only missing keys are added.
		saveConfig();

		//Declaratie van commands
		this.getCommand("plotinfo").setExecutor(new plotinfo());

		//if vault is enabled it will say hooked into vault.
		if(Bukkit.getPluginManager().getPlugin("Vault") != null && Bukkit.getPluginManager().getPlugin("Vault").isEnabled()) {
			// The log line is written whether or not setupEconomy found a provider; without one,
			// economy stays null and syncMoney leaves Money unchanged.
			this.setupEconomy();
			Bukkit.getLogger().info("Vault has been found and hooked into successfully");
		}else {
			// Without Vault, economy is never set, so the scoreboard keeps showing each player's
			// stored Money.
			Bukkit.getLogger().warning("Vault not found, so some features may not be available");
		}
	}

	@EventHandler
	// Speler krijgt voor het eerst de config defaults
	public void PlayerJoin( PlayerJoinEvent e) {
		// Only Baan is tested: a player with a stored Baan counts as known and gets no new
		// defaults, even if other fields are absent. The values are added as defaults, so a value
		// already set for that player takes precedence.
		Player p = e.getPlayer();
			
			//Kijkt alleen naar 1 spelerdata veld
			if (getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan") == null) {
				//Spelerdata 
				getConfig().addDefault("Spelerdata." + p.getUniqueId() + ".Spelernaam", e.getPlayer().getName());
				// Copies Opties.StandaardBaan as it is at join time, e.g. Zwerver with the shipped
				// config.
				getConfig().addDefault("Spelerdata." + p.getUniqueId() + ".Baan", getConfig().getString("Opties.StandaardBaan"));
				// Level and Money start as the text "1" and "0"; the scoreboard and chat read them
				// with getString, which still works once syncMoney stores a number in Money.
				getConfig().addDefault("Spelerdata." + p.getUniqueId() + ".Level", "1");
				getConfig().addDefault("Spelerdata." + p.getUniqueId() + ".Chatkleur", "&7");
				getConfig().addDefault("Spelerdata." + p.getUniqueId() + ".Spelerkleur", "&7");
				getConfig().addDefault("Spelerdata." + p.getUniqueId() + ".Money", "0");
				
				//Opslaan
				saveConfig();
			}
			// Runs on every join, outside the first-join block; as a default it only shows when no
			// Spelernaam was set for this player.
			getConfig().addDefault("Spelerdata." + p.getUniqueId() + ".Spelernaam", e.getPlayer().getName());
			
			
			//Scoreboard
			BukkitScheduler scheduler = getServer().getScheduler();
			// Delay 0 draws the board right at join; after that it runs every 20 ticks, one second
			// at a normal 20 ticks per second. One task is scheduled per join and cancelled at quit.
			scoreboardTasks.put(p.getUniqueId(), scheduler.scheduleSyncRepeatingTask(this, new Runnable()
	        {
	            public void run()
	            {
	                // The board is drawn before syncMoney runs, so a changed balance appears one
	                // refresh (about a second) later; the very first board shows the Money value
	                // already stored.
	                setBoard(e.getPlayer());
	                //update money
	                syncMoney(e.getPlayer());
	            }

	        }, 0L, 20L)); //elke seconde

	}	

	@EventHandler
	public void PlayerQuit(PlayerQuitEvent e) {
		// remove returns null when no task was recorded for this player, and then nothing is
		// cancelled.
		Integer task = scoreboardTasks.remove(e.getPlayer().getUniqueId());
		if (task != null) {
			getServer().getScheduler().cancelTask(task);
		}
	}
		//update money
		public void syncMoney(Player p) {
			// economy stays null when Vault is missing or has no provider; Money then keeps its value.
			// The balance is stored as a number, and getString later returns its text form: a
			// balance of 12.5 shows as "€12.5". This set only changes the in-memory config;
			// nothing here writes it to disk.
			if (economy != null) {
				getConfig().set("Spelerdata." + p.getUniqueId() + ".Money", economy.getBalance(p.getName()));
			}
		}
		
		

	//Anti-Build
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		// The checks run in a fixed order: anti-build on, then the permission, then the message
		// option. Both inner branches cancel the placement; they differ only in whether the player
		// is told.
		if(e.getBlock() != null) {
			if(getConfig().getString("Opties.EnableAntiBuild").equals("true")) {
				if(!p.hasPermission("themeparkxv.placeblocks")) {
					if(getConfig().getString("Opties.EnableAntiBuildMessage").equals("true")) {
						// Prefix and message are joined with a space, and their & codes become §
						// colour codes, e.g. "&7[&cThemePark&7]" becomes "§7[§cThemePark§7]".
						p.sendMessage(getConfig().getString("Berichten.Prefix").replace("&", "§") + " " +getConfig().getString("Berichten.GeenPermission").replace("&", "§"));
						e.setCancelled(true);
					}else {
						e.setCancelled(true);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if(e.getBlock() != null) {
			if(getConfig().getString("Opties.EnableAntiBuild").equals("true")) {
				// Breaking has its own permission, themeparkxv.breakblocks, so a player can be
				// allowed to place but not to break, or the other way round.
				if(!p.hasPermission("themeparkxv.breakblocks")) {
					if(getConfig().getString("Opties.EnableAntiBuildMessage").equals("true")) {
						p.sendMessage(getConfig().getString("Berichten.Prefix").replace("&", "§") + " " +getConfig().getString("Berichten.GeenPermission").replace("&", "§"));
						e.setCancelled(true);
					}else {
						e.setCancelled(true);
					}
				}
			}
		}
	}

	
	
	//Scoreboard maken
    public void setBoard(Player p)
    {
    	// A new scoreboard is built on every call (once a second per online player) and replaces
    	// the old one at the end; nothing from the previous board carries over.
    	ScoreboardManager manager = Bukkit.getScoreboardManager();
    		Scoreboard board = manager.getNewScoreboard();
     
    			// The objective is registered on the new board, so its name never clashes with the
    			// objective from an earlier call.
    			Objective obj = board.registerNewObjective("bbb", "ccc");
     
    				//Dit zijn variabel die veranderd kunnen worden
    				//Title 
    				String title = getConfig().getString("Scoreboard.Title");
    				// Every template goes through the same six substitutions with the player's
    				// stored data, and then & becomes §. The colour step comes last so that codes
    				// inside stored values, such as a Spelerkleur of &7, are converted too; e.g.
    				// "&7<Speler>" for a player named Alex gives "§7Alex".
    				title = title.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				title = title.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				title = title.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				title = title.replace("<Speler>", p.getName());
    				title = title.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				title = title.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				title = title.replace("&", "§");
    				//Title no.15
    				String scoreboard15 = getConfig().getString("Scoreboard.15");
    				scoreboard15 = scoreboard15.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard15 = scoreboard15.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard15 = scoreboard15.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard15 = scoreboard15.replace("<Speler>", p.getName());
    				scoreboard15 = scoreboard15.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard15 = scoreboard15.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard15 = scoreboard15.replace("&", "§");
    				//Title no.14
    				String scoreboard14 = getConfig().getString("Scoreboard.14");
    				scoreboard14 = scoreboard14.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard14 = scoreboard14.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard14 = scoreboard14.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard14 = scoreboard14.replace("<Speler>", p.getName());
    				scoreboard14 = scoreboard14.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard14 = scoreboard14.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard14 = scoreboard14.replace("&", "§");
    				//Title no.13
    				String scoreboard13 = getConfig().getString("Scoreboard.13");
    				scoreboard13 = scoreboard13.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard13 = scoreboard13.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard13 = scoreboard13.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard13 = scoreboard13.replace("<Speler>", p.getName());
    				scoreboard13 = scoreboard13.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard13 = scoreboard13.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard13 = scoreboard13.replace("&", "§");
    				//Title no.12
    				String scoreboard12 = getConfig().getString("Scoreboard.12");
    				scoreboard12 = scoreboard12.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard12 = scoreboard12.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard12 = scoreboard12.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard12 = scoreboard12.replace("<Speler>", p.getName());
    				scoreboard12 = scoreboard12.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard12 = scoreboard12.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard12 = scoreboard12.replace("&", "§");
    				//Title no.11
    				String scoreboard11 = getConfig().getString("Scoreboard.11");
    				scoreboard11 = scoreboard11.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard11 = scoreboard11.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard11 = scoreboard11.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard11 = scoreboard11.replace("<Speler>", p.getName());
    				scoreboard11 = scoreboard11.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard11 = scoreboard11.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard11 = scoreboard11.replace("&", "§");
    				//Title no.10
    				String scoreboard10 = getConfig().getString("Scoreboard.10");
    				scoreboard10 = scoreboard10.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard10 = scoreboard10.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard10 = scoreboard10.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard10 = scoreboard10.replace("<Speler>", p.getName());
    				scoreboard10 = scoreboard10.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				// Money is read from the in-memory config; after syncMoney stores a balance of
    				// 12.5 it reads "12.5", so "&7€<Money>" becomes "§7€12.5".
    				scoreboard10 = scoreboard10.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard10 = scoreboard10.replace("&", "§");
    				//Title no.9
    				String scoreboard9 = getConfig().getString("Scoreboard.9");
    				scoreboard9 = scoreboard9.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard9 = scoreboard9.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard9 = scoreboard9.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard9 = scoreboard9.replace("<Speler>", p.getName());
    				scoreboard9 = scoreboard9.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard9 = scoreboard9.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard9 = scoreboard9.replace("&", "§");
    				//Title no.8
    				String scoreboard8 = getConfig().getString("Scoreboard.8");
    				scoreboard8 = scoreboard8.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard8 = scoreboard8.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard8 = scoreboard8.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard8 = scoreboard8.replace("<Speler>", p.getName());
    				scoreboard8 = scoreboard8.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard8 = scoreboard8.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard8 = scoreboard8.replace("&", "§");
    				//Title no.7
    				String scoreboard7 = getConfig().getString("Scoreboard.7");
    				scoreboard7 = scoreboard7.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard7 = scoreboard7.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard7 = scoreboard7.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard7 = scoreboard7.replace("<Speler>", p.getName());
    				scoreboard7 = scoreboard7.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard7 = scoreboard7.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard7 = scoreboard7.replace("&", "§");
    				//Title no.6
    				String scoreboard6 = getConfig().getString("Scoreboard.6");
    				scoreboard6 = scoreboard6.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard6 = scoreboard6.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard6 = scoreboard6.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard6 = scoreboard6.replace("<Speler>", p.getName());
    				scoreboard6 = scoreboard6.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard6 = scoreboard6.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard6 = scoreboard6.replace("&", "§");
    				//Title no.5
    				String scoreboard5 = getConfig().getString("Scoreboard.5");
    				scoreboard5 = scoreboard5.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard5 = scoreboard5.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard5 = scoreboard5.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard5 = scoreboard5.replace("<Speler>", p.getName());
    				scoreboard5 = scoreboard5.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard5 = scoreboard5.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard5 = scoreboard5.replace("&", "§");
    				//Title no.4
    				String scoreboard4 = getConfig().getString("Scoreboard.4");
    				scoreboard4 = scoreboard4.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard4 = scoreboard4.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard4 = scoreboard4.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard4 = scoreboard4.replace("<Speler>", p.getName());
    				scoreboard4 = scoreboard4.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard4 = scoreboard4.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard4 = scoreboard4.replace("&", "§");
    				//Title no.3
    				String scoreboard3 = getConfig().getString("Scoreboard.3");
    				scoreboard3 = scoreboard3.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard3 = scoreboard3.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard3 = scoreboard3.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard3 = scoreboard3.replace("<Speler>", p.getName());
    				scoreboard3 = scoreboard3.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard3 = scoreboard3.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard3 = scoreboard3.replace("&", "§");
    				//Title no.2
    				String scoreboard2 = getConfig().getString("Scoreboard.2");
    				scoreboard2 = scoreboard2.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard2 = scoreboard2.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard2 = scoreboard2.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard2 = scoreboard2.replace("<Speler>", p.getName());
    				scoreboard2 = scoreboard2.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard2 = scoreboard2.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard2 = scoreboard2.replace("&", "§");
    				//Title no.1
    				String scoreboard1 = getConfig().getString("Scoreboard.1");
    				scoreboard1 = scoreboard1.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard1 = scoreboard1.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard1 = scoreboard1.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard1 = scoreboard1.replace("<Speler>", p.getName());
    				scoreboard1 = scoreboard1.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard1 = scoreboard1.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard1 = scoreboard1.replace("&", "§");
    				//Title no.0
    				String scoreboard0 = getConfig().getString("Scoreboard.0");
    				scoreboard0 = scoreboard0.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
    				scoreboard0 = scoreboard0.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan"));
    				scoreboard0 = scoreboard0.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur"));
    				scoreboard0 = scoreboard0.replace("<Speler>", p.getName());
    				scoreboard0 = scoreboard0.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur"));
    				scoreboard0 = scoreboard0.replace("<Money>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Money"));
    				scoreboard0 = scoreboard0.replace("&", "§");
    				
    				// The title takes the same placeholders as the lines; the shipped title has
    				// none, so only its colour codes change.
    				obj.setDisplayName(title);
    				// Placing the objective in the sidebar slot is what makes it show at the side
    				// of the player's screen.
    				obj.setDisplaySlot(DisplaySlot.SIDEBAR);
    				
    				// The test is on the raw template, not the substituted text, so an empty
    				// template (keys 2, 1 and 0 by default) adds no line at all.
    				if(!getConfig().getString("Scoreboard.15").equals("")) {
    				    // Each line's text becomes an entry name through getOfflinePlayer, and the
    				    // key number becomes its score. Entries with equal text are the same
    				    // entry, so a later setScore would move that single line instead of adding
    				    // another.
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard15)).setScore(15);
    				}
    				if(!getConfig().getString("Scoreboard.14").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard14)).setScore(14);
    				}
    				if(!getConfig().getString("Scoreboard.13").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard13)).setScore(13);
    				}
    				if(!getConfig().getString("Scoreboard.12").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard12)).setScore(12);
    				}
    				if(!getConfig().getString("Scoreboard.11").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard11)).setScore(11);
    				}
    				if(!getConfig().getString("Scoreboard.10").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard10)).setScore(10);
    				}
    				if(!getConfig().getString("Scoreboard.9").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard9)).setScore(9);
    				}
    				if(!getConfig().getString("Scoreboard.8").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard8)).setScore(8);
    				}
    				if(!getConfig().getString("Scoreboard.7").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard7)).setScore(7);
    				}
    				if(!getConfig().getString("Scoreboard.6").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard6)).setScore(6);
    				}
    				if(!getConfig().getString("Scoreboard.5").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard5)).setScore(5);
    				}
    				if(!getConfig().getString("Scoreboard.4").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard4)).setScore(4);
    				}
    				if(!getConfig().getString("Scoreboard.3").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard3)).setScore(3);
    				}
    				if(!getConfig().getString("Scoreboard.2").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard2)).setScore(2);
    				}
    				if(!getConfig().getString("Scoreboard.1").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard1)).setScore(1);
    				}
    				if(!getConfig().getString("Scoreboard.0").equals("")) {
    				    obj.getScore(Bukkit.getOfflinePlayer(scoreboard0)).setScore(0);
    				}
    				
    				// Setting the new board replaces whatever board the player had, including the
    				// one from the previous refresh.
    				p.setScoreboard(board);
   	}
    
	//Chatformat veranderen
	@EventHandler
	public void chatFormat(AsyncPlayerChatEvent event) {
		
		//Spelerdata
		Player p = event.getPlayer();
		// The template is filled for each message from the sender's stored data; Opties.ChatFormat
		// decides where level, Baan, colours, name and text appear.
		String message = getConfig().getString("Opties.ChatFormat");
		message = message.replace("<Level>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Level"));
		// setFormat treats the result as a format string, so a lone % would be read as a format
		// code. Doubling it keeps it literal: a Baan of "100%" becomes "100%%" and prints as
		// "100%".
		message = message.replace("<Baan>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Baan").replace("%", "%%"));
		message = message.replace("<Spelerkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Spelerkleur").replace("%", "%%"));
		// The player's own text is inserted next, with the same % escaping. The & to § step runs
		// after that, so & codes a player types also become colours.
		message = message.replace("<Speler>", p.getName());
		message = message.replace("<Chatkleur>", getConfig().getString("Spelerdata." + p.getUniqueId() + ".Chatkleur").replace("%", "%%"));
		//Procenttekens escapen (ook in Baan en kleuren hierboven), het format wordt als format-string gebruikt
		message = message.replace("<Bericht>", event.getMessage().replace("%", "%%"));
		//Voeg Kleur toe
		message = message.replace("&", "§");
		//Verander bericht
	    event.setFormat(message);
}
	
	//setprefix
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    		// setprefix needs exactly two arguments, a player name and a Baan. One or none, or
    		// more than two, gives the usage message.
    		if (cmd.getName().equalsIgnoreCase("setprefix")) {
    			if (sender.hasPermission("themepark.setprefix")) {
    				if(args.length <= 1) {
    					sender.sendMessage(getConfig().getString("Berichten.Prefix").replace("&", "§") + " " + getConfig().getString("Berichten.SetprefixFout").replace("&", "§"));		
    				return true;
    				}
    				if(args.length == 2) {
    					// Bukkit's getPlayer looks only at online players and also accepts the
    					// start of a name, so the success message uses target.getName() to show
    					// the full name that was matched.
    					Player target = Bukkit.getServer().getPlayer(args[0]);
    					if(target == null) {
    						sender.sendMessage(getConfig().getString("Berichten.Prefix").replace("&", "§")+ " " + getConfig().getString("Berichten.KanSpelerNietVinden").replace("&", "§"));
    						return true;
    					}else {
    					String setprefixgeluktmessage = getConfig().getString("Berichten.SetprefixGelukt");
    					// Example: /setprefix Alex Monteur stores Monteur as Alex's Baan and
    					// reports it through the SetprefixGelukt text. Because only two arguments
    					// are accepted, a Baan cannot contain spaces.
    					setprefixgeluktmessage = setprefixgeluktmessage.replace("<Baan>", args[1]);
    					setprefixgeluktmessage = setprefixgeluktmessage.replace("<Speler>", target.getName());
    					setprefixgeluktmessage = setprefixgeluktmessage.replace("&", "§");
    					// The new Baan is saved to config.yml; it shows on the next scoreboard
    					// refresh and in chat right away.
    					getConfig().set("Spelerdata." + target.getUniqueId() + ".Baan", args[1]);
    					saveConfig();
    					sender.sendMessage(getConfig().getString("Berichten.Prefix").replace("&", "§") + " " + setprefixgeluktmessage);
    					}
    				}
					// After a successful change args.length is 2, so this check is skipped and the
					// final return true applies.
					if(args.length > 2) {
						sender.sendMessage(getConfig().getString("Berichten.Prefix").replace("&", "§") + " " + getConfig().getString("Berichten.SetprefixFout").replace("&", "§"));		
					return true;
					}
    			}else {
					sender.sendMessage(getConfig().getString("Berichten.Prefix").replace("&", "§") + " " + getConfig().getString("Berichten.GeenPermission").replace("&", "§"));
				}
    			// Every setprefix path ends as handled, so Bukkit never shows the usage text for
    			// it.
    			return true;
    		}
    		// cmd.getName() is the command's registered name rather than the label typed, so each
    		// of these three names matches only a command registered under it.
    		if (cmd.getName().equalsIgnoreCase("themeparkxv") || cmd.getName().equalsIgnoreCase("xv") || cmd.getName().equalsIgnoreCase("tpxv")) {
    			if(args.length == 1) {
    				// Only the exact lowercase word reload is recognised; any other single
    				// argument falls through to return false.
    				if (args[0].equals("reload")) {
    					if (sender.hasPermission("themeparkxv.reload")) {
    						// The confirmation is sent before reloadConfig, so it uses the message
    						// text from before the reload.
    						sender.sendMessage(getConfig().getString("Berichten.Prefix").replace("&", "§") + " " + getConfig().getString("Berichten.Reload").replace("&", "§"));	
    						// reloadConfig reads config.yml again, so edits to options, templates
    						// and messages take effect the next time each one is read.
    						reloadConfig();
    					}else {
    						sender.sendMessage(getConfig().getString("Berichten.Prefix").replace("&", "§") + " " + getConfig().getString("Berichten.GeenPermission").replace("&", "§"));	
    					}
    					return true;
    				}
    			}else {
    				// With no arguments, or with two or more, the command shows this credit line
    				// instead.
    				sender.sendMessage("§bDeze plugin is gemaakt door §9§lSampleAuthor §ben NIEMAND anders.");
    				return true;
    			}
    		}
    	 // Returning false makes Bukkit show the command's usage from plugin.yml; only a command
    	 // that is not handled above gets here.
    	 return false;
    	}
    
}
