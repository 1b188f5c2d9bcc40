/*
 * On each login by a player holding rankup.updates, reads one line from a remote version file on a
 * new thread and, if it differs from Rankup.version, tells that player an update is out.
 */
package rankup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginListener implements Listener {

	@EventHandler
	public void onLogin(PlayerLoginEvent e) throws MalformedURLException {
		if (e.getPlayer().hasPermission("rankup.updates")) {
			URL url = new URL("http://updates.example/rankup/version.txt");
			// The read runs off the event thread so a slow network cannot stall the login.
			new Thread(() -> {
				try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()))) {
					String newVersion = in.readLine();
					if (!newVersion.equals(Rankup.version)) {
						e.getPlayer().sendMessage("§a§lRankup §eversion "+newVersion+" is out! Update at:");
						e.getPlayer().sendMessage("§7§ohttps://www.spigotmc.org/resources/rankup.17933/");
					}
				} catch (IOException x) {
					x.printStackTrace();
				}
			}).start();
		}
	}
	
}
