// Stand-in for Bukkit's Player: sendMessage prints.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public record Player(String getName, UUID getUniqueId, List<String> permissions) implements CommandSender, OfflinePlayer {

	public void sendMessage(String message) {
		System.out.println(getName + " <- " + message);
	}

	/**
	 * Checks only the list, while Bukkit also applies defaults.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

}
