// Stand-in BungeeCord proxy: loads plugins/*.jar through the API's own PluginManager and runs typed lines.
package stubs;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.logging.Logger;

import org.mockito.Answers;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;

public class BungeeProxy {
    public static ProxyServer start() {
        ProxyServer proxy = mock(ProxyServer.class);
        ServerInfo lobby = mock(ServerInfo.class);
        when(lobby.getName()).thenReturn("lobby");
        when(proxy.getLogger()).thenReturn(Logger.getLogger("BungeeCord"));
        when(proxy.getConfig()).thenReturn(mock(ProxyConfig.class));
        // Only lobby is set up; other server names give null.
        when(proxy.getServerInfo("lobby")).thenReturn(lobby);
        when(proxy.getConsole()).thenReturn(sender(CommandSender.class, "CONSOLE", ""));
        PluginManager manager = new PluginManager(proxy);
        when(proxy.getPluginManager()).thenReturn(manager);
        ProxyServer.setInstance(proxy);
        return proxy;
    }

    public static void main(String[] args) throws Exception {
        ProxyServer proxy = start();
        PluginManager manager = proxy.getPluginManager();
        manager.detectPlugins(new File("plugins"));
        manager.loadPlugins();
        manager.enablePlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ", 2);
            if (line.startsWith("/")) {
                manager.dispatchCommand(proxy.getConsole(), line.substring(1));
            } else {
                manager.dispatchCommand(sender(ProxiedPlayer.class, words[0], "[" + words[0] + "] "), words[1]);
            }
        }
        manager.getPlugins().forEach(Plugin::onDisable);
    }

    private static <T extends CommandSender> T sender(Class<T> type, String name, String prefix) {
        return mock(type, call -> {
            String method = call.getMethod().getName();
            if (method.equals("sendMessage")) {
                System.out.println(prefix + call.getArgument(0));
            } else if (method.equals("connect")) {
                // connect only prints; no server is joined.
                System.out.println(name + " -> " + call.<ServerInfo>getArgument(0).getName());
            }
            // Other calls give Mockito defaults, so hasPermission is false even for the console,
            // which holds every permission on BungeeCord.
            return method.equals("getName") ? name : Answers.RETURNS_DEFAULTS.answer(call);
        });
    }
}
