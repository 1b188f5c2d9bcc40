// Stand-in for Vault's Economy: balances in memory.
package net.milkbowl.vault.economy;

import java.util.*;

import org.bukkit.OfflinePlayer;

public class Economy {

	private final Map<UUID, Double> balances = new HashMap<>();

	public record EconomyResponse(boolean transactionSuccess) {
	}

	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player.getUniqueId(), 0.0);
	}

	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		boolean enough = getBalance(player) >= amount;
		if (enough) {
			depositPlayer(player, -amount);
		}
		return new EconomyResponse(enough);
	}

	/**
	 * This returns nothing here, while Vault's depositPlayer returns an EconomyResponse.
	 */
	public void depositPlayer(OfflinePlayer player, double amount) {
		balances.merge(player.getUniqueId(), amount, Double::sum);
	}

}
