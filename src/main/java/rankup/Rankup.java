/*
 * Plugin entry point: on enable it publishes itself and the Vault permission and economy providers
 * through static fields that the command classes read. It then wires the rankup and pru commands
 * and the login listener, and writes default ranks, prices and messages into the config.
 */
package rankup;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Rankup extends JavaPlugin {

	/**
	 * Filled from the server's services manager in onEnable, and null when no provider is
	 * registered.
	 */
	public static Permission permission = null;
	public static Economy economy = null;
	public static String version = "1.6a";
	public static JavaPlugin plugin;

	private boolean setupPermissions() {
			RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(
					Permission.class);
			if (permissionProvider != null) {
				permission = permissionProvider.getProvider();
			}
			return (permission != null);
	}

	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(
				Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}

		return (economy != null);
	}

	public void onEnable() {
		FileConfiguration config = this.getConfig();
		// Set before the commands are registered, since both executors reach the config through
		// this field.
		plugin = this;
		
		setupPermissions();
		setupEconomy();
		
		this.getCommand("rankup").setExecutor(new RankupCommand());
		this.getCommand("pru").setExecutor(new InfoCommand());
		getServer().getPluginManager().registerEvents(new LoginListener(), this);
		
		// Ranks and prices are parallel lists: the price at index i is paid to reach rank i, so
		// the first price is never charged.
		List<String> ranks = new ArrayList<String>();
		ranks.add("A-Rank"); ranks.add("B-Rank"); ranks.add("C-Rank"); ranks.add("D-Rank");
		config.addDefault("ranks", ranks);
		List<String> prices = new ArrayList<String>();
		prices.add("0"); prices.add("10000"); prices.add("30000"); prices.add("75000");
		config.addDefault("prices", prices);
		config.addDefault("message-noMoneyToRankup", "&4&lError: &cNot enough money!\n&eYou need $%AMOUNT%");
		config.addDefault("message-highestRank", "&aGood work! You're at the highest rank (%RANK%)!");
		config.addDefault("message-successfullRankupPrivate", "&aYou Successfully ranked up to: &d%RANK%");
		config.addDefault("message-successfullRankupPublic", "&a%PLAYER% &eSuccessfully ranked up to: &d%RANK%");
		config.addDefault("publicRankupMessage", true);
		// copyDefaults fills in only keys that are missing, so values already in the config
		// survive saveConfig.
		config.options().copyDefaults(true);
		saveConfig();
	}

}
