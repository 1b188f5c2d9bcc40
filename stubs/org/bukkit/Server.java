// Stand-in for a Minecraft server: loads plugin.yml's plugin, runs console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, Command> commands = new HashMap<>();
	final List<Listener> listeners = new ArrayList<>();
	final Permission permission = new Permission();
	final Economy economy = new Economy();

	public Server(File folder) throws Exception {
		Bukkit.server = this;
		Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		((Map<String, ?>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command()));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name") + "/config.yml"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(new Server(new File("."))::console);
	}

	/**
	 * Bukkit returns a separate ServicesManager; here it is the server itself.
	 */
	public Server getServicesManager() {
		return this;
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * Any service other than Economy gets the permission object, whereas Bukkit returns null for a
	 * service with no registration.
	 */
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return () -> service.cast(service == Economy.class ? economy : permission);
	}

	/**
	 * The plugin argument is ignored here.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void console(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (words[0].equals("login")) {
				Player player = new Player(words[1], UUID.randomUUID(), List.of(words).subList(4, words.length));
				players.put(words[1], player);
				permission.playerAddGroup(null, player, words[2]);
				economy.depositPlayer(player, Double.parseDouble(words[3]));
				for (Listener listener : listeners) {
					for (Method method : listener.getClass().getMethods()) {
						if (method.isAnnotationPresent(EventHandler.class)) {
							method.invoke(listener, new PlayerLoginEvent(player));
						}
					}
				}
			} else {
				Player player = players.get(words[0]);
				String label = words[1].substring(1);
				Command command = commands.get(label);
				command.executor.onCommand(player, command, label, Arrays.copyOfRange(words, 2, words.length));
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}

}
