/*
 * Lets a player holding the setspawn permission store their current position as the server spawn
 * in coordinates/spawn.yml, which SpawnCommand later reads to teleport players. The file is
 * written only when a player sender gives no arguments. Every other case gets a prefixed reply,
 * and a console sender's reply goes to standard output.
 */
package de.DorriTix.Bukkit.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetSpawnCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		File file1 = new File("plugins/The-Essentials/messages","prefix.yml");
		FileConfiguration config1 = YamlConfiguration.loadConfiguration(file1);
		
		String prefix = config1.getString("messages.prefix");
		if(prefix == null) {
			config1.set("messages.prefix", "§3deinserver.xy");
		}
		try {
			config1.save(file1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		String prefix2 = config1.getString("messages.prefix");
		
		if(sender instanceof Player) {
			
			Player p = (Player) sender;
			if(p.hasPermission("theessentials.bukkit.command.setspawn")) {
				if(args.length == 0) {
					
					File file = new File("plugins/The-Essentials/coordinates","spawn.yml");
					FileConfiguration config = YamlConfiguration.loadConfiguration(file);
					
					config.set("coordinates.Spawn.World", p.getWorld().getName());
					// Block coordinates are floored whole numbers, so an X of -3.4 is stored as -4
					// and 12.9 as 12. Yaw and pitch keep their float values and hold the facing
					// direction.
					config.set("coordinates.Spawn.X", p.getLocation().getBlockX());
					config.set("coordinates.Spawn.Y", p.getLocation().getBlockY());
					config.set("coordinates.Spawn.Z", p.getLocation().getBlockZ());
					config.set("coordinates.Spawn.Yaw", p.getLocation().getYaw());
					config.set("coordinates.Spawn.Pitch", p.getLocation().getPitch());
					try {
						config.save(file);
					} catch (IOException e) {
						
						e.printStackTrace();
					}
					
					// This is sent even if the save above failed, because that exception is only
					// printed.
					p.sendMessage(prefix2 + " §f--> §aDer Spawn wurde Umgesezt");
					
				}else {
					p.sendMessage(prefix2 + " §f--> §bnutze das nächste mal /setspawn");
				}
				
			}else {
				p.sendMessage(prefix2 + " §f--> §cDir Fehlen dazu folgende Rechte: §7theessentials.bukkit.command.setspawn");
			}
			
		}else {
			// The console cannot stand anywhere to set a spawn, so the reply is printed to
			// standard output rather than sent through the sender.
			System.out.println(prefix2 + " §f--> §cDafür musst du ein Spieler sein.");
		}
		
		
		return true;
	}

}
