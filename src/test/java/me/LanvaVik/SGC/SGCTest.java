/*
 * These tests run the SGC plugin end to end against the stub Bukkit server. Before each test,
 * start() builds a fresh Server in a JUnit temp folder, loads the plugin from the test classpath
 * and joins two players: Steve, who is an op, and Alex, who is not. Each test types command lines
 * through Server.dispatch or fires block events through the plugin manager. It then reads the
 * results back from the stub's recorded state: player fields, world time, weather, spawn and
 * creatures, and the plain-text messages each player received. Expected texts come from the MSG
 * section of the bundled config.yml, so the assertions follow whatever that file says.
 */
package me.LanvaVik.SGC;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class SGCTest {
    /**
     * Loaded once from the config.yml on the test classpath as section, then key, then text. The
     * cast assumes MSG has nested maps, and msg() relies on a COMMANDS and a BLOCKS section inside
     * it.
     */
    @SuppressWarnings("unchecked")
    private static final Map<String, Map<String, String>> MSG = (Map<String, Map<String, String>>)
            ((Map<String, Object>) new Yaml().load(SGCTest.class.getResourceAsStream("/config.yml"))).get("MSG");

    /**
     * JUnit gives each test a new empty directory, and the server writes the plugin's data folder
     * under it, so a config written by one test never reaches another.
     */
    @TempDir
    File folder;
    private Server server;
    private SGC plugin;
    private World world;
    private Player steve;
    private Player alex;

    /**
     * A key is looked up under COMMANDS first and then under BLOCKS. getOrDefault computes the
     * BLOCKS lookup before the call, so BLOCKS must exist even for command keys. A key found in
     * neither section gives null.
     */
    private static String msg(String key) {
        return MSG.get("COMMANDS").getOrDefault(key, MSG.get("BLOCKS").get(key));
    }

    /**
     * This is also called directly after server.stop() to restart on the same folder; it replaces
     * every field, including steve and alex. Steve is made op because the stub's hasPermission
     * returns the op flag. Alex takes the refused path. Steve's join point 10, 64, 5 is the text
     * that later tests expect back.
     */
    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        plugin = (SGC) server.load(SGCTest.class.getClassLoader());
        world = server.getWorlds().get(0);
        steve = server.join("Steve", new Location(world, 10, 64, 5));
        steve.setOp(true);
        alex = server.join("Alex", new Location(world, -3, 70, 8));
    }

    /**
     * The line keeps its leading slash, because Server.dispatch drops the first character as the
     * slash.
     */
    private void type(Player player, String line) {
        server.dispatch(player, line);
    }

    /**
     * The message lists only grow, so this is the newest message. It throws
     * IndexOutOfBoundsException if the player has received none.
     */
    private static String last(Player player) {
        return player.getMessages().get(player.getMessages().size() - 1);
    }

    /**
     * Positions are compared as their "x, y, z" text because the stub Location defines no equals.
     */
    private static String at(Player player) {
        return player.getLocation().toString();
    }

    /**
     * The same event is returned so that the caller can read its cancelled flag or block after the
     * handlers ran.
     */
    private BlockEvent fire(BlockEvent event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    @SuppressWarnings("unchecked")
    void startAnswersEveryCommandAndKeepsTheOwnersConfig() throws Exception {
        // The loaded instance must also be published in the static SGC.plugin.
        assertSame(plugin, SGC.plugin);
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>)
                ((Map<String, Object>) new Yaml().load(SGCTest.class.getResourceAsStream("/plugin.yml"))).get("commands");
        // The server registers plugin.yml aliases as labels too. gm and warps only reach a command
        // if plugin.yml declares them as aliases; otherwise they would get "Unknown command".
        List<String> labels = new ArrayList<>(commands.keySet());
        labels.add("gm");
        labels.add("warps");
        for (String label : labels) {
            List<String> console = new ArrayList<>();
            // The method reference turns the list into a CommandSender. A sender that is not a
            // Player must get the player-only refusal as its first message.
            server.dispatch(console::add, "/" + label);
            assertEquals("This command can only be run by a player.", console.get(0), label);
        }

        // Server.load puts the data folder at plugins/<name from plugin.yml>, and the plugin must
        // write its default config there with an unchanged MSG section.
        File config = new File(folder, "plugins/SG-Commands/config.yml");
        Map<String, Map<String, Map<String, String>>> written = new Yaml().load(new FileInputStream(config));
        assertEquals(MSG, written.get("MSG"));
        // The owner's edit replaces the MOTD text. After a stop and a restart on the same folder,
        // /motd must show the edited text, so the plugin has to read the existing file rather than
        // overwrite it.
        String edited = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8)
                .replace(msg("MOTD"), "Hello from the owner");
        Files.write(config.toPath(), edited.getBytes(StandardCharsets.UTF_8));
        server.stop();
        start();
        type(steve, "/motd");
        assertEquals("Hello from the owner", last(steve));
    }

    @Test
    void buildProtection() {
        Location here = alex.getLocation();
        // Alex, who is not an op, has both placing and breaking cancelled, each with its own
        // message.
        assertTrue(fire(new BlockPlaceEvent(new Block(here, Material.MELON_BLOCK), alex)).isCancelled());
        assertEquals(msg("BUILD"), last(alex));
        assertTrue(fire(new BlockBreakEvent(new Block(here, Material.MELON_BLOCK), alex)).isCancelled());
        assertEquals(msg("DESTORY"), last(alex));
        // The op's events pass, and he receives no message at all.
        assertFalse(fire(new BlockPlaceEvent(new Block(here, Material.MELON_BLOCK), steve)).isCancelled());
        assertFalse(fire(new BlockBreakEvent(new Block(here, Material.MELON_BLOCK), steve)).isCancelled());
        assertTrue(steve.getMessages().isEmpty());
    }

    @Test
    void forbiddenBlocksTurnToAir() {
        // TNT placed even by an op is turned into AIR on the event's block, with a warning, while
        // a melon block is left as it is.
        Block tnt = fire(new BlockPlaceEvent(new Block(steve.getLocation(), Material.TNT), steve)).getBlock();
        assertEquals(Material.AIR, tnt.getType());
        assertEquals(msg("NOTALLOWET"), last(steve));
        Block melon = fire(new BlockPlaceEvent(new Block(steve.getLocation(), Material.MELON_BLOCK), steve)).getBlock();
        assertEquals(Material.MELON_BLOCK, melon.getType());
    }

    @Test
    void helpMotdAndRules() {
        type(steve, "/sgc");
        // The help text arrives over several messages; only the first, the heading followed by a
        // colon, is checked.
        assertEquals(msg("HELP") + ":", steve.getMessages().get(0));
        type(steve, "/motd");
        assertEquals(msg("MOTD"), last(steve));
        type(steve, "/rules");
        assertEquals(msg("RULES"), last(steve));
    }

    @Test
    void privateMessageReachesTheOtherPlayerWhole() {
        type(steve, "/pm Alex hello there");
        // Every word after the player name is forwarded, so the message keeps "hello there" whole.
        assertEquals("<[PM][Steve]>: hello there", last(alex));
    }

    @Test
    void timeAndWeather() {
        type(steve, "/night");
        // The stub stores the time as given, so the plugin's raw value 10000000 reads back
        // unchanged.
        assertEquals(10000000L, world.getTime());
        type(steve, "/day");
        assertEquals(0L, world.getTime());
        assertEquals(msg("DAY"), last(steve));
        type(steve, "/storm");
        // /storm sets rain and thunder, /rain sets rain only, and /sun clears both.
        assertTrue(world.hasStorm() && world.isThundering());
        type(steve, "/rain");
        assertTrue(world.hasStorm() && !world.isThundering());
        type(steve, "/sun");
        assertFalse(world.hasStorm() || world.isThundering());
    }

    @Test
    void flyAndGameModes() {
        // /fly must allow flight before it sets flying, because setFlying throws for a player who
        // is not allowed flight.
        type(steve, "/fly");
        assertTrue(steve.isFlying());
        type(steve, "/unfly");
        assertFalse(steve.isFlying());
        // Starting from SURVIVAL, /gamemode is expected to give CREATIVE, and /gm then gives
        // SURVIVAL with the SURVIVAL message.
        type(steve, "/gamemode");
        assertEquals(GameMode.CREATIVE, steve.getGameMode());
        type(steve, "/gm");
        assertEquals(GameMode.SURVIVAL, steve.getGameMode());
        assertEquals(msg("SURVIVAL"), last(steve));
        type(steve, "/adventure");
        assertEquals(GameMode.ADVENTURE, steve.getGameMode());
        type(steve, "/creative");
        assertEquals(GameMode.CREATIVE, steve.getGameMode());
        type(steve, "/survival");
        assertEquals(GameMode.SURVIVAL, steve.getGameMode());
    }

    @Test
    void godMode() {
        // Bare /god toggles the DAMAGE_RESISTANCE effect, while on and off set it explicitly.
        type(steve, "/god");
        assertTrue(steve.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE));
        assertEquals(msg("GODON"), last(steve));
        type(steve, "/god");
        assertFalse(steve.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE));
        type(steve, "/god on");
        assertTrue(steve.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE));
        type(steve, "/god off");
        assertFalse(steve.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE));
        // Naming a player targets that player: the target gets one message and the sender another.
        // The option word comes before the name, as in "/god off Alex".
        type(steve, "/god Alex");
        assertTrue(alex.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE));
        assertEquals(msg("OTHERPLAYERGODON"), last(alex));
        assertEquals(msg("PLAYERGODON"), last(steve));
        type(steve, "/god off Alex");
        assertFalse(alex.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE));
    }

    @Test
    void healAndKill() {
        // /heal must restore health and food to 20 and put the fire out.
        steve.setHealth(3);
        steve.setFoodLevel(2);
        steve.setFireTicks(100);
        type(steve, "/heal");
        assertEquals(20, steve.getHealth());
        assertEquals(20, steve.getFoodLevel());
        assertEquals(0, steve.getFireTicks());
        alex.setHealth(1);
        type(steve, "/heal Alex");
        assertEquals(20, alex.getHealth());
        assertEquals(msg("PLAYERHEAL"), last(steve));
        // /kill with a name sets that player's health to 0; without one it kills the sender.
        type(steve, "/kill Alex");
        assertEquals(0, alex.getHealth());
        assertEquals(msg("PLAYERKILL"), last(steve));
        type(steve, "/kill");
        assertEquals(0, steve.getHealth());
    }

    @Test
    void teleportAndPut() {
        // With one name, the sender moves to that player.
        type(steve, "/tp Alex");
        assertEquals(at(alex), at(steve));
        steve.teleport(new Location(world, 1, 2, 3));
        // With two names, the first player moves to the second: Steve stands at 1, 2, 3, so Alex
        // lands there.
        type(steve, "/tp Alex Steve");
        assertEquals("1.0, 2.0, 3.0", at(alex));
        steve.teleport(new Location(world, 4, 5, 6));
        // /put brings the named player to the sender, here Steve at 4, 5, 6.
        type(steve, "/put Alex");
        assertEquals("4.0, 5.0, 6.0", at(alex));
        assertEquals(msg("PUT"), last(alex));
        assertEquals(msg("PUTPLAYER") + ": Alex", last(steve));
    }

    @Test
    void warps() {
        // "home" is saved at Steve's join point 10, 64, 5 before he moves.
        type(steve, "/setwarp home");
        assertEquals(msg("SETWARP") + ": home", last(steve));
        steve.teleport(new Location(world, 1, 2, 3));
        type(steve, "/setwarp mine");
        type(steve, "/warplist");
        // Names are listed in the order they were set, each followed by ", ", including the last
        // one.
        assertEquals(msg("WARPLIST") + ": home, mine, ", last(steve));
        type(steve, "/warps");
        assertEquals(msg("WARPLIST") + ": home, mine, ", last(steve));
        // Warping home returns Steve from 1, 2, 3 to where the warp was saved.
        type(steve, "/warp home");
        assertEquals("10.0, 64.0, 5.0", at(steve));
    }

    @Test
    void setSpawnAndSpawn() {
        type(steve, "/setspawn");
        // The stub's setSpawnLocation takes ints, so only whole-block positions such as 10, 64, 5
        // round-trip exactly.
        assertEquals("10.0, 64.0, 5.0", world.getSpawnLocation().toString());
        steve.teleport(new Location(world, 1, 2, 3));
        type(steve, "/spawn");
        assertEquals("10.0, 64.0, 5.0", at(steve));
        type(steve, "/spawn Alex");
        assertEquals("10.0, 64.0, 5.0", at(alex));
        assertEquals(msg("OTHERPLAYERSPAWN"), last(alex));
        assertEquals(msg("PLAYERSPAWN") + ": Alex", last(steve));
    }

    @Test
    void kitIsGivenOnce() {
        type(steve, "/kit");
        // The kit is six stacks, and the fourth, at index 3, is a stone spade.
        assertEquals(6, steve.getInventory().getItems().size());
        assertEquals(Material.STONE_SPADE, steve.getInventory().getItems().get(3).getType());
        type(steve, "/kit");
        assertEquals(6, steve.getInventory().getItems().size());
        // A second /kit adds nothing and refuses with NOTKIT.
        assertEquals(msg("NOTKIT"), last(steve));
    }

    @Test
    void suitFillsTheArmourSlots() {
        type(steve, "/suit");
        PlayerInventory inventory = steve.getInventory();
        // The helmet slot holds a melon block, not diamond.
        assertEquals(Material.MELON_BLOCK, inventory.getHelmet().getType());
        assertEquals(Material.DIAMOND_CHESTPLATE, inventory.getChestplate().getType());
        assertEquals(Material.DIAMOND_LEGGINGS, inventory.getLeggings().getType());
        assertEquals(Material.DIAMOND_BOOTS, inventory.getBoots().getType());
    }

    @Test
    void banKeepsAPlayerOutUntilUnban() {
        type(steve, "/ban Alex");
        assertEquals(msg("BAN"), last(alex));
        // The banned player is refused on rejoining even as lowercase "alex", because the stub's
        // ban list ignores case.
        assertNull(server.join("alex", world.getSpawnLocation()));
        type(steve, "/unban Alex");
        assertEquals(msg("PLAYERUNBAN"), last(steve));
        assertNotNull(server.join("Alex", world.getSpawnLocation()));
        // Notch never joined, so this checks that /unban also lifts a ban on an offline name.
        server.getOfflinePlayer("Notch").setBanned(true);
        type(steve, "/unban Notch");
        assertNotNull(server.join("Notch", world.getSpawnLocation()));
    }

    @Test
    void spawnMobWhereThePlayerStands() {
        type(steve, "/spawnmob pig");
        // The plugin must pass the player's own Location object, since assertEquals on the stub
        // Location falls back to identity.
        assertEquals(EntityType.PIG, world.getCreatures().get(0).getKey());
        assertEquals(steve.getLocation(), world.getCreatures().get(0).getValue());
        // "dragn" matches no EntityType, so the plugin must answer NOTMOB without spawning; the
        // stub's spawnCreature throws on a null type.
        type(steve, "/spawnmob dragn");
        assertEquals(msg("NOTMOB"), last(steve));
        assertEquals(1, world.getCreatures().size());
    }

    @Test
    void tablesOpen() {
        type(steve, "/craftingtable");
        // The stub records only which table was opened last.
        assertEquals("crafting table", steve.getOpenTable());
        type(steve, "/enchantingtable");
        assertEquals("enchanting table", steve.getOpenTable());
    }

    @Test
    void tooManyTooFewArgumentsAndOfflinePlayers() {
        // /motd takes no arguments, /pm needs a name and a message, and /warp needs a name.
        type(steve, "/motd now");
        assertEquals(msg("TOOMANYARGS"), last(steve));
        type(steve, "/pm Alex");
        assertEquals(msg("TOOFEWARGS"), last(steve));
        type(steve, "/warp");
        assertEquals(msg("TOOFEWARGS"), last(steve));
        // Notch never joined, so getPlayer returns null. Each form must answer NOTONLINE,
        // including forms where the missing player is the second name.
        for (String line : new String[]{"/pm Notch hi", "/spawn Notch", "/god Notch", "/god on Notch", "/ban Notch",
                "/kill Notch", "/tp Notch", "/tp Alex Notch", "/put Notch", "/heal Notch"}) {
            type(steve, line);
            assertEquals(msg("NOTONLINE"), last(steve), line);
        }
    }
}
