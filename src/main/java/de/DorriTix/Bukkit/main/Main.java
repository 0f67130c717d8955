/*
 * Bukkit entry point that binds six command names to new executors and registers the join and
 * command-preprocess listeners. The names must be declared in plugin.yml, because getCommand gives
 * null for undeclared ones and setExecutor would then throw. Both enable and disable print a line
 * to standard output.
 */
package de.DorriTix.Bukkit.main;

import de.DorriTix.Bukkit.commands.DontCommand;
import de.DorriTix.Bukkit.commands.MoneyCommand;
import de.DorriTix.Bukkit.commands.SetEvent;
import de.DorriTix.Bukkit.commands.SetSpawnCommand;
import de.DorriTix.Bukkit.commands.SignCommand;
import de.DorriTix.Bukkit.commands.SpawnCommand;
import de.DorriTix.Bukkit.listener.OnJoin;
import de.DorriTix.Bukkit.listener.PlayerCommandPreProcessListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * This is the server main class
 *
 * @see JavaPlugin
 */
public class Main extends JavaPlugin {

    public void onEnable() {
        System.out.println("The-Essentials Bukkit edition was enabled");
        getCommand("spawn").setExecutor(new SpawnCommand());
        getCommand("setspawn").setExecutor(new SetSpawnCommand());
        getCommand("money").setExecutor(new MoneyCommand());
        getCommand("dont").setExecutor(new DontCommand());
        getCommand("sign").setExecutor(new SignCommand());
        getCommand("setevent").setExecutor(new SetEvent());
        // Both listeners are registered under this plugin, so Bukkit drops their handlers when it
        // is disabled.
        Bukkit.getPluginManager().registerEvents(new OnJoin(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerCommandPreProcessListener(), this);
    }

    public void onDisable() {
        System.out.println("The-Essentials Bukkit edition was disabled");
    }
}
