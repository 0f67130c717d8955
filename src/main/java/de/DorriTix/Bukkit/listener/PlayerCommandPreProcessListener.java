/*
 * Inspects every command a player types before it runs. For the version, plugin-list, about,
 * bukkit and lp commands, it cancels the original and runs the dont command as that player
 * instead. Players holding the ignore permission are let through.
 */
package de.DorriTix.Bukkit.listener;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * This class handles the {@link PlayerCommandPreprocessEvent}
 *
 * @see Listener
 */
public class PlayerCommandPreProcessListener implements Listener {

    @EventHandler
    public void onPlayerCommandPreProcess(PlayerCommandPreprocessEvent event) {
        Player p = event.getPlayer();
        // The message includes the leading slash and any arguments, e.g. "/pl foo".
        String command = event.getMessage();

        // Prefix match, case-sensitive: "/ver" also catches "/version" and "/bukkit" catches
        // "/bukkit:..." forms; only "/pl" and "/plugins" are matched whole.
        if (command.startsWith("/ver")) {
            // Holders of this permission skip the block, so their command runs normally.
            if (! event.getPlayer().hasPermission("theessentials.bukkit.command.ignore")) {
                // Cancelling stops the original command from executing; the replacement is then
                // dispatched separately.
                event.setCancelled(true);
                Bukkit.dispatchCommand(p, "the-essentials:dont");
            }
        } else if (command.split(" ")[0].matches("/pl(ugins)?")) {
            if (! event.getPlayer().hasPermission("theessentials.bukkit.command.ignore")) {
                event.setCancelled(true);
                Bukkit.dispatchCommand(p, "the-essentials:dont");
            }
        } else if (command.startsWith("/about")) {
            if (! event.getPlayer().hasPermission("theessentials.bukkit.command.ignore")) {
                event.setCancelled(true);
                Bukkit.dispatchCommand(p, "the-essentials:dont");
            }
        } else if (command.startsWith("/bukkit")) {
            if (! event.getPlayer().hasPermission("theessentials.bukkit.command.ignore")) {
                event.setCancelled(true);
                Bukkit.dispatchCommand(p, "the-essentials:dont");
            }
        } else if (command.startsWith("/lp")) {
            if (! event.getPlayer().hasPermission("theessentials.bukkit.command.ignore")) {
                event.setCancelled(true);
                Bukkit.dispatchCommand(p, "the-essentials:dont");
            }
        }
    }
}
