// Stand-in for Bukkit's JavaPlugin (not Bukkit): the server makes one plugin per load, and hands it its server,
// description and data folder after it is constructed.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Construction needs a preceding load() call, one per plugin, where Bukkit needs its plugin class
 * loader; initialize supplies state afterward, and getCommand forwards to the server without
 * Bukkit's check that this plugin owns the command.
 */
public class JavaPlugin implements CommandExecutor {
    private static boolean loading;
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;

    public JavaPlugin() {
        if (!loading) {
            throw new IllegalStateException("The server makes a plugin once, and this one was made before");
        }
        loading = false;
    }

    public static void load() {
        loading = true;
    }

    public final void initialize(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(getClass().getClassLoader().getResourceAsStream("config.yml"),
                    new File(dataFolder, "config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save(new File(dataFolder, "config.yml"));
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
