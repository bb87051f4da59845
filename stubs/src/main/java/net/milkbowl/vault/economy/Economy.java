// Stand-in for the Vault API, which no registry serves here: only what the plug-in calls.
package net.milkbowl.vault.economy;

public interface Economy {
	double getBalance(String playerName);
}
