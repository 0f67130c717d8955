/*
 * Accepts its command but does nothing and returns false, which makes Bukkit reply with the
 * command's registered usage text.
 */
package de.DorriTix.Bukkit.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SetEvent implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		
		
		return false;
	}

}
