/*
 * BungeeCord command that connects a player sender to the proxy server named lobby, found through
 * the given plugin's proxy. Any other sender, such as the console, gets a red notice that only
 * players may use it.
 */
package de.DorriTix.BungeeCord.commands;

import de.DorriTix.BungeeCord.main.Main;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * This command sends a player to the lobby server
 *
 * @see Command
 */
public class Lobby extends Command {

    private final Main plugin;

    public Lobby(String name, Main plugin) {
        super(name);
        this.plugin = plugin;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void execute(CommandSender sender, String[] args) {
        if (sender instanceof ProxiedPlayer) {
            ((ProxiedPlayer) sender).connect(plugin.getProxy().getServerInfo("lobby"));
        } else {
            sender.sendMessage("§cDafür musst du ein Spieler sein.");
        }
    }
}
