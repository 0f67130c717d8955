/*
 * Teleports a player who runs the command with no arguments to the spawn saved by SetSpawnCommand
 * in coordinates/spawn.yml. The world name is checked before any coordinates are read, and the
 * location is rebuilt from the stored numbers and angles. No permission is checked here. The chat
 * prefix is loaded, defaulted and saved first, as in the other commands.
 */
package de.DorriTix.Bukkit.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor{

	@SuppressWarnings({ "unused", "deprecation" })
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
			if(args.length == 0) {
				File file = new File("plugins/The-Essentials/coordinates","spawn.yml");
				FileConfiguration config = YamlConfiguration.loadConfiguration(file);
				
				// Only teleport once a spawn has been set
				String worldName = config.getString("coordinates.Spawn.World");
				// If no spawn has been set or its world is not loaded, the player gets no reply at all.
				if(worldName != null && !worldName.isEmpty() && Bukkit.getWorld(worldName) != null) {
					
					World world = Bukkit.getWorld(worldName);
					// The coordinates were stored as whole block numbers, so a stored 12 becomes
					// 12.0, the corner of that block. An absent key reads as 0.
					double x = config.getDouble("coordinates.Spawn.X");
					double y = config.getDouble("coordinates.Spawn.Y");
					double z = config.getDouble("coordinates.Spawn.Z");
					// Yaw and pitch come back as doubles and are narrowed to float, as Location
					// requires.
					float yaw = (float) config.getDouble("coordinates.Spawn.Yaw");
					float pitch = (float) config.getDouble("coordinates.Spawn.Pitch");
					
					Location location = new Location(world, x, y, z, yaw, pitch);
					p.teleport(location);
					p.sendMessage(prefix2 + " §f--> §6Du wurdest zum Spawn teleportiert");
				}
			}else {
				// Any argument at all gets only the usage reply, with no teleport.
				p.sendMessage(prefix2 + " §f--> §bnutze das nächste mal /spawn");
			}
		}else {
			// A console sender cannot be teleported, so it only gets the reply on standard output.
			System.out.println(prefix2 + " §f--> §cDafür musst du ein Spieler sein.");
		}
		
		return true;
	}

}
