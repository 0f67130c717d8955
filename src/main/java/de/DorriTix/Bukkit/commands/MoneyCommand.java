/*
 * Keeps whole-number balances per player name in Economy/money.yml and serves them through one
 * chat command. With no arguments it shows the sender's own balance. With add, remove or set plus
 * a name and an amount, it changes another balance for holders of the modify permission. Every
 * helper loads the file fresh, changes one key and saves, so nothing is cached between calls and
 * each change is a separate read-modify-write. The chat prefix comes from messages/prefix.yml and
 * is defaulted and saved first, as in the other commands.
 */
package de.DorriTix.Bukkit.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MoneyCommand implements CommandExecutor{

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
		String prefix2 = config.getString("messages.prefix");
		String target;
		Integer amount;
		
		if(args.length == 0) {
			// A name with no entry reads as 0, so a new player sees a balance of 0.
			sender.sendMessage(prefix2 + " §f--> §aDein Geldstand ist §7"+getMoney(sender.getName())+"€§a.");
		}	else if(args.length == 3) {
			
			if(sender.hasPermission("theessentials.bukkit.command.moneymodify")) {
				
				try {
				if(args[0].equalsIgnoreCase("add")) {
					target = args[1];
					// Integer.valueOf throws for text such as "ten" or for a value beyond int
					// range such as 3000000000. The catch below turns that into the usage reply,
					// and nothing is saved.
					amount = Integer.valueOf(args[2]);
					addmoney(target, amount);
					sender.sendMessage(prefix2 + " §f--> §aDer Geldstand von §7" +target + " §awurde um §7"+amount+"€ §aVermehrt.");
					}else if(args[0].equalsIgnoreCase("remove")) {
					target = args[1];
					amount = Integer.valueOf(args[2]);
					removeMoney(target, amount);
					sender.sendMessage(prefix2 + " §f--> §aDer Geldstand von §7" +target + " §awurde um §7"+amount+"€ §cVerringert.");
					}else if(args[0].equalsIgnoreCase("set")) {
						target = args[1];
						amount = Integer.valueOf(args[2]);
						setMoney(target, amount);
						sender.sendMessage(prefix2 + " §f--> §aDer Geldstand von §7" +target + " §awurde auf §7"+amount+"€ §aGesezt.");
					}else {
						sender.sendMessage(prefix2 + " §f--> §bnutze das nächste mal /money <add | remove | set> <Spieler>");
					}
				} catch (NumberFormatException e) {
					sender.sendMessage(prefix2 + " §f--> §bnutze das nächste mal /money <add | remove | set> <Spieler>");
				}
				
			}else {
				sender.sendMessage(prefix2 + " §f--> §cDir Fehlen dazu folgende Rechte: §7theessentials.bukkit.command.moneymodify");
			}
			
			
		}else {
			// Reached for one, two, or four or more arguments, since only zero or exactly three
			// are handled.
			sender.sendMessage(prefix2 + " §f--> §bnutze das nächste mal /money <add | remove | set> <Spieler>");
		}
		
		return true;
	}
	/*
	 * Getter method.
	 */
	public Integer getMoney(String name) {
		File file = new File("plugins/The-Essentials/Economy","money.yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getInt(name + ".money");
	}

	public void addmoney(String name, int amount) {
		File file = new File("plugins/The-Essentials/Economy","money.yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// Adds onto the stored value, or onto 0 if the entry is absent, so 50 plus 20 saves 70. A
		// sum past Integer.MAX_VALUE wraps as int arithmetic does.
		int money = config.getInt(name + ".money");
		money += amount;
		config.set(name + ".money", money);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void removeMoney(String name, int amount) {
		File file = new File("plugins/The-Essentials/Economy","money.yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		int money = config.getInt(name + ".money");
		// No lower bound is applied, so removing 10 from 5 stores -5.
		money -= amount;
		config.set(name + ".money", money);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void setMoney(String name, int amount) {
		File file = new File("plugins/The-Essentials/Economy","money.yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// Overwrites the value without reading the old one, and creates the entry if it is absent.
		config.set(name + ".money", amount);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Checks if a player has got enough money.
	 */
	public boolean hasEnoughMoney(String name, int amount) {
		File file = new File("plugins/The-Essentials/Economy","money.yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		int money = config.getInt(name + ".money");
		// An absent entry counts as 0, so an amount of 0 or less always passes.
		if(money >= amount) {
			return true;
		}else {
			return false;
		}
	}
}
