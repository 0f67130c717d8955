// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, this extends neither PlayerEvent nor Event.
 */
public class PlayerJoinEvent {
    private final Player player;
    private String joinMessage;

    public PlayerJoinEvent(Player playerJoined, String joinMessage) {
        this.player = playerJoined;
        this.joinMessage = joinMessage;
    }

    public Player getPlayer() {
        return player;
    }

    public String getJoinMessage() {
        return joinMessage;
    }

    public void setJoinMessage(String joinMessage) {
        this.joinMessage = joinMessage;
    }
}
