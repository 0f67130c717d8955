/*
 * Proxy plugin entry point: on enable it logs to standard output and registers the Lobby command
 * under five names, each as a separate Lobby instance holding this plugin; on disable it only
 * logs.
 */
package de.DorriTix.BungeeCord.main;

import de.DorriTix.BungeeCord.commands.Lobby;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;

/**
 * This is the proxy main class
 *
 * @see Plugin
 */
public class Main extends Plugin {

    public void onEnable() {
        System.out.println("The-Essentials Proxy edition was enabled");
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new Lobby("l", this));
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new Lobby("lobby", this));
        // Capitalised spellings get their own registrations alongside the lowercase ones.
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new Lobby("Lobby", this));
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new Lobby("hub", this));
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new Lobby("Hub", this));
    }

    public void onDisable() {
        System.out.println("The-Essentials Proxy edition was disabled");
    }
}
