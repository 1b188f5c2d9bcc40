/*
 * Moves the calling player one step up the configured rank ladder. It finds their current rank
 * from their permission groups, charges the next rank's price from their economy balance,
 * announces the change and then swaps groups.
 */
package rankup;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class RankupCommand implements CommandExecutor {
	
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		FileConfiguration config = Rankup.plugin.getConfig();
		// Console and other non-player senders get false, which makes Bukkit show the command's
		// usage.
		if (!(cs instanceof Player p)) {
			return false;
		}
		String[] groups = Rankup.permission.getPlayerGroups(p);
		List<String> ranks = (List<String>)config.getList("ranks");
		String group = "";
		// The first of the player's groups that appears in the ranks list is taken as the current
		// rank; groups outside the list are ignored.
		for (String r : groups) {
			if (ranks.contains(r)) {
				group = r;
				break;
			}
		}
		if (group.equals("")) {
			p.sendMessage("§cCould not get group from config; please contact your administrator.");
			return true;
		}
		
		// Let's do the math!
		int index = ranks.indexOf(group);
		index++;
		// With ranks A,B,C,D and prices 0,10000,30000,75000, a B-Rank player has index 2, so the
		// target is C-Rank at 30000.
		try{
			String newGroup = ranks.get(index);
			double price = Double.parseDouble(((List<String>)config.getList("prices")).get(index));
			// The balance is checked before withdrawing, and only a successful transaction leads
			// on to the messages and the group swap.
			if (Rankup.economy.getBalance(Bukkit.getOfflinePlayer(p.getUniqueId())) >= price
					&& Rankup.economy.withdrawPlayer(Bukkit.getOfflinePlayer(p.getUniqueId()), price).transactionSuccess()) {
				// Hurray! They can rankup!
				for (String s : config.getString("message-successfullRankupPrivate").split("\n")) {
					s = s.replace("%RANK%", newGroup);
					s = s.replace("%AMOUNT%", ((List<String>)config.getList("prices")).get(index));
					s = s.replace("&", "§");
					p.sendMessage(s);
				}
				if (config.getBoolean("publicRankupMessage")) {
					for (String s : config.getString("message-successfullRankupPublic").split("\n")) {
						s = s.replace("%RANK%", newGroup);
						s = s.replace("%PLAYER%", p.getName());
						s = s.replace("%AMOUNT%", ((List<String>)config.getList("prices")).get(index));
						s = s.replace("&", "§");
						Bukkit.broadcastMessage(s);
					}
				}
				// Adding before removing keeps a ladder group on the player between the two calls.
				Rankup.permission.playerAddGroup(null, p, newGroup);
				Rankup.permission.playerRemoveGroup(null, p, group);
			}else{
				// They cannot rankup
				for (String s : config.getString("message-noMoneyToRankup").split("\n")) {
					s = s.replace("%AMOUNT%", ((List<String>)config.getList("prices")).get(index));
					s = s.replace("%RANK%", newGroup);
					s = s.replace("&", "§");
					p.sendMessage(s);
				}
			}
		}catch(IndexOutOfBoundsException e) {
			// No next rank (or no price for it): treated as the highest rank
			for (String s : config.getString("message-highestRank").split("\n")) {
				s = s.replace("%RANK%", group);
				s = s.replace("&", "§");
				p.sendMessage(s);
			}
		}
		return true;
	}

}
