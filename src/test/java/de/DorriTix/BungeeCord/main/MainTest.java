package de.DorriTix.BungeeCord.main;

import static org.mockito.Mockito.*;

import org.junit.jupiter.api.Test;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import stubs.BungeeProxy;

/**
 * Enables the proxy edition on the stand-in proxy and its real PluginManager.
 */
class MainTest {

    @SuppressWarnings("deprecation")
    @Test
    void lobbyCommandsConnectPlayersAndRefuseTheConsole() {
        ProxyServer proxy = BungeeProxy.start();
        // Plugin's constructor only runs in the proxy's class loader, so Main is a mock calling its real methods.
        Main main = mock(Main.class, CALLS_REAL_METHODS);
        doReturn(proxy).when(main).getProxy();
        main.onEnable();
        CommandSender console = mock(CommandSender.class);
        for (String name : new String[] {"l", "lobby", "Lobby", "hub", "Hub"}) {
            ProxiedPlayer player = mock(ProxiedPlayer.class);
            proxy.getPluginManager().dispatchCommand(player, name);
            verify(player).connect(proxy.getServerInfo("lobby"));
            proxy.getPluginManager().dispatchCommand(console, name);
        }
        verify(console, times(5)).sendMessage("§cDafür musst du ein Spieler sein.");
    }
}
