// Stand-in for a Bukkit server (not Bukkit): one world, its players and ban list, and one plugin that it loads,
// whose commands it dispatches.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final File folder;
    private final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Set<String> bannedPlayers = new HashSet<>();
    private JavaPlugin plugin;

    public Server(File folder) {
        this.folder = folder;
    }

    public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin.load();
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.initialize(this, description, new File(folder, "plugins/" + description.getName()));
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey(), plugin);
            commands.put(entry.getKey().toLowerCase(), command);
            Object aliases = entry.getValue().get("aliases");
            if (aliases != null) {
                for (Object alias : (List<?>) aliases) {
                    commands.put(alias.toString().toLowerCase(), command);
                }
            }
        }
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
    }

    public Player join(String name, Location location) {
        if (bannedPlayers.contains(name.toLowerCase())) {
            System.out.println("* " + name + " is banned and cannot join");
            return null;
        }
        Player player = new Player(this, name, location);
        players.put(name.toLowerCase(), player);
        System.out.println("* " + name + " joined at " + location);
        return player;
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().substring(1).split("\\s+");
        String label = words[0].toLowerCase();
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Only an exact name, ignoring case, finds a player here; Bukkit's getPlayer also accepts a
     * unique name prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    /**
     * This stub always has exactly one world, named "world".
     */
    public List<World> getWorlds() {
        return Collections.singletonList(world);
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        return banned -> {
            if (banned) {
                bannedPlayers.add(name.toLowerCase());
            } else {
                bannedPlayers.remove(name.toLowerCase());
            }
            System.out.println("* " + name + " banned " + banned);
        };
    }
}
