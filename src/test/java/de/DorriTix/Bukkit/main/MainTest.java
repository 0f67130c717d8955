/*
 * JUnit tests that drive the Bukkit edition end to end through the BukkitServer harness. Before
 * each test the plugins/The-Essentials data folder is deleted, standard output is captured, and
 * the plugin is loaded from the plugin.yml on the test class path. Each test then types console
 * lines and checks the printed replies. A line starting with a name runs as that player, while
 * perm grants a permission, move sets a location and join fires the join event. All output goes to
 * one buffer that type clears first, so an assertion sees only the replies to its own lines.
 */
package de.DorriTix.Bukkit.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import de.DorriTix.Bukkit.commands.MoneyCommand;
import stubs.BukkitServer;

/**
 * Runs the Bukkit edition as the stand-in server loads it from plugin.yml, by typed console lines.
 */
class MainTest {

    /**
     * Kept so that stop can restore the real console after setOut has replaced it.
     */
    private static final PrintStream STDOUT = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private BukkitServer server;

    @BeforeEach
    void start() throws Exception {
        Path data = Path.of("plugins/The-Essentials");
        if (Files.exists(data)) {
            // Reverse order removes children before their parents, so each directory is already
            // empty when it is deleted. Files left by an earlier test, such as
            // coordinates/spawn.yml, would otherwise change the answers.
            Files.walk(data).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        // Autoflush and UTF-8 keep the § codes byte-exact when compared with the expected strings.
        System.setOut(new PrintStream(out, true, UTF_8));
        // The constructor also makes this Bukkit's static server, which getCommand and the
        // listeners go through.
        server = new BukkitServer();
        server.load(getClass().getClassLoader());
    }

    @AfterEach
    void stop() {
        System.setOut(STDOUT);
    }

    private String type(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.type(line);
        }
        return out.toString(UTF_8);
    }

    @Test
    void setSpawnThenSpawnTeleportsThere() throws Exception {
        type("perm Alice theessentials.bukkit.command.setspawn", "move Alice world_nether 10.7 65.2 -3.2 90 45", "Alice /setspawn");
        // The expected spot is Alice's position floored to whole blocks: 10.7, 65.2 and -3.2
        // become 10, 65 and -4, while yaw 90 and pitch 45 are kept.
        assertTrue(type("Bob /spawn").startsWith("Bob teleported to world_nether 10.0 65.0 -4.0 90.0 45.0\n"));
    }

    @Test
    void moneyShowsAndChangesBalances() throws Exception {
        // A player with no record reads as a balance of 0.
        assertTrue(type("Alice /money").contains("Dein Geldstand ist §70€"));
        type("perm Alice theessentials.bukkit.command.moneymodify", "Alice /money add Bob 50", "Alice /money remove Bob 20");
        // Adding 50 and then removing 20 leaves 30.
        assertTrue(type("Bob /money").contains("Dein Geldstand ist §730€"));
        // A line starting with / runs from the console, which holds every permission in this
        // harness.
        type("/money set Bob 5");
        assertTrue(type("Bob /money").contains("Dein Geldstand ist §75€"));
        // Both checks read the stored balance of 5: asking for 5 passes and asking for 6 fails, so
        // the check is at-least.
        assertTrue(new MoneyCommand().hasEnoughMoney("Bob", 5));
        assertFalse(new MoneyCommand().hasEnoughMoney("Bob", 6));
    }

    @Test
    void dontAnswersWithThePrefixFramedBySeparators() throws Exception {
        String frame = "[Alice]  \n[Alice] §a-----------------------------------------------------\n[Alice]  \n";
        assertTrue(type("Alice /dont").startsWith(frame + "[Alice] §3deinserver.xy §f--> §cDas Interresiert dich nicht.\n" + frame));
        // The new prefix shows on the very next call, so the prefix is read from prefix.yml each
        // time the command runs.
        Files.writeString(Path.of("plugins/The-Essentials/messages/prefix.yml"), "messages:\n  prefix: §6Mein\n");
        assertTrue(type("Alice /dont").contains("[Alice] §6Mein §f--> "));
    }

    @Test
    void pluginAndVersionCommandsAnswerWithDontUnlessIgnored() throws Exception {
        // /pl and /ver are intercepted before dispatch, so the player gets the /dont answer
        // instead of Unknown command.
        for (String line : new String[] {"Alice /pl", "Alice /ver"}) {
            String answer = type(line);
            assertTrue(answer.contains("Das Interresiert dich nicht.") && !answer.contains("Unknown command"));
        }
        // A longer label that merely starts with pl is not blocked.
        assertEquals("[Alice] Unknown command\n", type("Alice /place"));
        type("perm Alice theessentials.bukkit.command.ignore");
        // With the ignore permission /pl is let through, and since no command pl exists the server
        // answers Unknown command.
        assertEquals("[Alice] Unknown command\n", type("Alice /pl"));
    }

    @Test
    void joinHidesTheMessageAndTeleportsToSpawn() throws Exception {
        // With no spawn saved, join prints nothing: the join message is cleared and no teleport
        // happens.
        assertEquals("", type("join Bob"));
        type("perm Alice theessentials.bukkit.command.setspawn", "move Alice world 3 70 3 0 0", "Alice /setspawn");
        assertTrue(type("join Bob").startsWith("Bob teleported to world 3.0 70.0 3.0 0.0 0.0\n"));
    }

    @Test
    void signAndSetEventAnswerWithTheirUsage() throws Exception {
        // Each answer is only the command's usage line.
        assertEquals("[Alice] /sign\n[Alice] /setevent\n", type("Alice /sign", "Alice /setevent"));
    }

    @Test
    void spawnCommandsRefuseWrongSendersPermissionsAndArguments() throws Exception {
        assertTrue(type("Alice /setspawn").contains("Rechte: §7theessentials.bukkit.command.setspawn"));
        type("perm Alice theessentials.bukkit.command.setspawn");
        // An extra argument is refused before anything is saved, which is why spawn.yml must still
        // be missing.
        assertTrue(type("Alice /setspawn here").contains("nutze das nächste mal /setspawn"));
        assertFalse(new File("plugins/The-Essentials/coordinates/spawn.yml").exists());
        assertEquals("", type("Bob /spawn"));
        type("Alice /setspawn");
        assertTrue(type("Bob /spawn here").contains("nutze das nächste mal /spawn"));
        assertTrue(type("/spawn").contains("§cDafür musst du ein Spieler sein."));
    }

    @Test
    void moneyRefusesWithoutPermissionAndOnWrongArguments() throws Exception {
        // The permission is checked before the arguments. Once it is granted, a missing amount or
        // an unknown action shows the usage hint and leaves the balance at 0.
        assertTrue(type("Alice /money add Alice 5").contains("Rechte: §7theessentials.bukkit.command.moneymodify"));
        type("perm Alice theessentials.bukkit.command.moneymodify");
        assertTrue(type("Alice /money add Alice").contains("nutze das nächste mal /money"));
        assertTrue(type("Alice /money give Alice 5").contains("nutze das nächste mal /money"));
        assertTrue(type("Alice /money").contains("Dein Geldstand ist §70€"));
    }
}
