/*
 * Handles the plotinfo command by finding the WorldGuard regions at a player's current location
 * and sending, for each region, one chat line listing its owners and one listing its members.
 * Player names come from each stored UUID through Bukkit's offline-player lookup. getWorldGuard
 * fetches the WorldGuard plugin from the plugin manager on every call, and the command uses it to
 * reach the region manager for the player's world.
 */
package nl.melvidex.themeparkxv.commands;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Holds no fields, so each call works only from its arguments and the server's current region
 * data.
 */
public class plotinfo implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel,
			String[] args) {
		// Returning false for any other command name lets Bukkit show that command's usage text.
		if (cmd.getName().equalsIgnoreCase("plotinfo")) {
            // The sender's world and location decide which regions are shown, so this command
            // needs a player.
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "Dit commando kan alleen door een speler worden gebruikt.");
                return true;
            }
            Player p = (Player) sender;
            // Every region containing the player's position is included, so overlapping plots each
            // produce their own pair of lines.
            ApplicableRegionSet set = getWorldGuard().getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation());

                if (set == null) {
                    p.sendMessage(ChatColor.RED + "Je bevind je momenteel niet op een plot!");
                } else {
                    if (set.getRegions().isEmpty()) {
                        p.sendMessage(ChatColor.RED + "Je bevind je momenteel niet op een plot!");
                    } else {
                        // The two texts start anew for each region, so overlapping regions each
                        // list only their own names.
                        for (ProtectedRegion region : set.getRegions()) {
                        		String eigenaren = "§3De owner van dit plot is:";
                        		String medeEigenaren = "§3De mede-eigenaar van dit plot is:";
                        		
                        		// Als het plot geen eigenaar heeft
                        		if (region.getOwners().size() == 0) {
                        			eigenaren = "§3Er is op dit moment geen owner van dit plot.";
                    	        }
                        		
                        		// Als het plot geen medeeigenaar heeft
                        		if (region.getMembers().size() == 0) {
                        			medeEigenaren = ChatColor.RED + "§3Er is op dit moment geen mede-eigenaar van dit plot.";
                    	        }
                        		
                        		// Als het plot wel een eigenaar heeft..
                        		if (region.getOwners().size() != 0) {
                        			for (UUID owner : region.getOwners().getPlayerDomain().getUniqueIds()) {
                        				// Each name is added with a leading space and a trailing
                        				// comma, e.g. "is:" becomes "is: A, B," and the final trim
                        				// turns it into "is: A, B" plus "§3.". If the UUID loop
                        				// adds nothing, the colon is the character that gets
                        				// replaced.
                        				eigenaren = eigenaren + ChatColor.AQUA + " "+ Bukkit.getOfflinePlayer(owner).getName()+",";
                        			}
                        		}
                        		
                        		// Als het plot wel een medeeigenaar heeft..
                        		if (region.getMembers().size() != 0) {
                        			for (UUID member : region.getMembers().getPlayerDomain().getUniqueIds()) {
                        				medeEigenaren = medeEigenaren + ChatColor.AQUA +" "+ Bukkit.getOfflinePlayer(member).getName()+",";
                        			}
                        		}
                        		
                        		// Laatste teken (komma of punt) vervangen door een punt
                    			p.sendMessage(eigenaren.substring(0, eigenaren.length()-1)+"§3.");
                    			// The no-member text ends in a period, so the trim removes that
                    			// period and "§3." puts it back.
                    			p.sendMessage(medeEigenaren.substring(0, medeEigenaren.length()-1)+"§3.");
                    	}
                    }
                }
            // Returning true marks the command as handled, including the non-player case, so no
            // usage text follows.
            return true;
        } 
		return false;
	}
	
	/**
	 * Returns null when no plugin named WorldGuard is loaded or when it is not a WorldGuardPlugin.
	 */
	public static WorldGuardPlugin getWorldGuard() {
		Plugin worldGuard = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
		
		if (worldGuard == null || !(worldGuard instanceof WorldGuardPlugin)) { return null; } return (WorldGuardPlugin) worldGuard; 
	}

}
