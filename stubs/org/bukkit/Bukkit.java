// Stand-in for Bukkit's static entry point.
package org.bukkit;

import java.util.UUID;

public class Bukkit {

	public static Server server;

	public static OfflinePlayer getOfflinePlayer(UUID id) {
		return () -> id;
	}

	/**
	 * Void here, while Bukkit's returns the recipient count.
	 */
	public static void broadcastMessage(String message) {
		server.players.values().forEach(p -> p.sendMessage(message));
	}

}
