// Stand-in Bukkit server: loads plugins/*.jar by their plugin.yml and runs typed console lines.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class BukkitServer implements Server, PluginManager {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();
    private final Map<String, Person> players = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(message);
        }

        public String getName() {
            return "CONSOLE";
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    public BukkitServer() {
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        BukkitServer server = new BukkitServer();
        for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, BukkitServer.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.type(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.plugins.forEach(JavaPlugin::onDisable);
    }

    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String prefix = description.get("name").toString().toLowerCase() + ":";
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, options) -> {
            PluginCommand command = new PluginCommand(name);
            // Only usage is read; Bukkit also applies the aliases, permission and
            // permission-message options.
            if (options != null && options.get("usage") != null) {
                command.setUsage(options.get("usage").toString());
            }
            commands.put(name, command);
            commands.put(prefix + name, command);
        });
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void type(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        if (line.startsWith("/")) {
            dispatchCommand(console, line.substring(1));
        } else if (words[0].equals("join")) {
            PlayerJoinEvent event = call(new PlayerJoinEvent(player(words[1]), words[1] + " joined the game"));
            if (event.getJoinMessage() != null) {
                System.out.println(event.getJoinMessage());
            }
        } else if (words[0].equals("perm")) {
            player(words[1]).permissions.add(words[2]);
        } else if (words[0].equals("move")) {
            player(words[1]).location = new Location(getWorld(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7]));
        } else {
            PlayerCommandPreprocessEvent event = call(new PlayerCommandPreprocessEvent(player(words[0]), line.substring(words[0].length() + 1)));
            if (!event.isCancelled()) {
                dispatchCommand(event.getPlayer(), event.getMessage().substring(1));
            }
        }
    }

    private Person player(String name) {
        return players.computeIfAbsent(name, Person::new);
    }

    private <T> T call(T event) throws ReflectiveOperationException {
        for (Map.Entry<Method, Listener> handler : handlers) {
            // Matching handlers run in registration order, and an exception stops the loop. Bukkit
            // orders handlers by priority, honours ignoreCancelled and logs handler exceptions.
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                handler.getKey().invoke(handler.getValue(), event);
            }
        }
        return event;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned; Bukkit also registers non-public handlers declared by
        // the listener's own class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(Map.entry(method, listener));
            }
        }
    }

    @Override
    public World getWorld(String name) {
        // Only these two names resolve, and each call makes a new World, whereas Bukkit returns
        // the one loaded instance per world.
        return Set.of("world", "world_nether").contains(name) ? () -> name : null;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String label = words[0].toLowerCase();
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command");
            return false;
        }
        command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    private static class Person implements Player {
        private final String name;
        private final Set<String> permissions = new HashSet<>();
        private Location location;

        Person(String name) {
            this.name = name;
            this.location = new Location(Bukkit.getWorld("world"), 0.5, 64, 0.5, 0, 0);
        }

        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        public String getName() {
            return name;
        }

        public boolean hasPermission(String name) {
            return permissions.contains(name);
        }

        public World getWorld() {
            return location.getWorld();
        }

        public Location getLocation() {
            return location;
        }

        /**
         * No teleport event is fired, so this always succeeds; Bukkit returns false when a
         * listener cancels the teleport.
         */
        public boolean teleport(Location to) {
            location = to;
            System.out.println(name + " teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " "
                    + to.getZ() + " " + to.getYaw() + " " + to.getPitch());
            return true;
        }
    }
}
