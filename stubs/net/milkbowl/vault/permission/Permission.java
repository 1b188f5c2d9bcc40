// Stand-in for Vault's Permission: groups in memory.
package net.milkbowl.vault.permission;

import java.util.*;

import org.bukkit.entity.Player;

public class Permission {

	private final Map<Player, List<String>> groups = new HashMap<>();

	public String[] getPlayerGroups(Player player) {
		return groups.get(player).toArray(new String[0]);
	}

	/**
	 * Ignores the world, unlike Vault's per-world group call.
	 */
	public boolean playerAddGroup(String world, Player player, String group) {
		return groups.computeIfAbsent(player, p -> new ArrayList<>()).add(group);
	}

	public boolean playerRemoveGroup(String world, Player player, String group) {
		return groups.get(player).remove(group);
	}

}
