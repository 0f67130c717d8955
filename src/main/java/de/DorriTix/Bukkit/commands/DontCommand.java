/*
 * Answers its command with a fixed, framed chat reply that starts with a server prefix. The prefix
 * comes from messages/prefix.yml under the plugins folder. It is read, given a default if the key
 * is absent, saved back, and read again before anything is sent.
 */
package de.DorriTix.Bukkit.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DontCommand implements CommandExecutor{

	@SuppressWarnings("unused")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		File file = new File("plugins/The-Essentials/messages","prefix.yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		String prefix = config.getString("messages.prefix");
		if(prefix == null) {
			config.set("messages.prefix", "§3deinserver.xy");
		}
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The prefix is read again after the save so that a newly set default is used. It comes
		// from the in-memory config, so even a failed save still yields the default.
		String prefix2 = config.getString("messages.prefix");
	
		
		sender.sendMessage(" ");
		sender.sendMessage("§a-----------------------------------------------------");
		sender.sendMessage(" ");
		sender.sendMessage(prefix2 + " §f--> §cDas Interresiert dich nicht.");
		sender.sendMessage(" ");
		sender.sendMessage("§a-----------------------------------------------------");
		sender.sendMessage(" ");
		
		return true;
	}
	
	

}
