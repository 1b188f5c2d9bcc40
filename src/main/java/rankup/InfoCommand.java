/*
 * Answers the pru command: with no arguments it prints the version banner and, for permitted
 * senders, the reload usage; with arguments it reloads the config.
 */
package rankup;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class InfoCommand implements CommandExecutor {

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if (args.length > 0) {
			// Other arguments, or reload without permission, get no reply at all.
			if (args[0].equalsIgnoreCase("reload") && cs.hasPermission("rankup.reload")) {
				Rankup.plugin.reloadConfig();
				cs.sendMessage("§a§lRankup §eReloaded config!");
			}
		}else{
			cs.sendMessage("§a§lRankup "+Rankup.version+" §eby §9§lMarlow");
			if (cs.hasPermission("rankup.reload")) {
				cs.sendMessage("§a/pru reload §eReloads config");
			}
		}
		return true;
	}

}
