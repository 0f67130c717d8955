/*
 * On each player join, suppresses the join broadcast and, when a spawn.yml file exists in the
 * plugin's coordinates folder, runs the spawn command as that player.
 */
package de.DorriTix.Bukkit.listener;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * This class handles the {@link PlayerJoinEvent}
 */
public class OnJoin implements Listener {

    @EventHandler
    public void handlePlayerJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        event.setJoinMessage(null);

        // The path is relative, so it resolves against the server's working directory.
        File file = new File("plugins/The-Essentials/coordinates", "spawn.yml");
        if (file.exists()) {
            Bukkit.dispatchCommand(p, "the-essentials:spawn");
        }
    }
}
