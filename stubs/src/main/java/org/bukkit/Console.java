// Stand-in for a Bukkit server's console (not Bukkit): starts the stand-in server with one plugin jar
// and reads its lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class Console implements CommandSender {
    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    public void sendMessage(String message) {
        System.out.println("[console] " + ChatColor.stripColor(message));
    }

    public void run(String line) {
        String[] words = line.split("\\s+");
        World world = server.getWorlds().get(0);
        if (line.startsWith("/")) {
            server.dispatch(this, line);
        } else if (words[0].equals("join")) {
            server.join(words[1], words.length < 5 ? world.getSpawnLocation() : new Location(world,
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
        } else if (words[0].equals("op")) {
            server.getPlayer(words[1]).setOp(true);
        } else if (words.length > 1 && words[1].startsWith("/")) {
            server.dispatch(server.getPlayer(words[0]), line.substring(words[0].length()));
        } else if (words.length == 3 && (words[1].equals("place") || words[1].equals("break"))) {
            Player player = server.getPlayer(words[0]);
            Block block = new Block(player.getLocation(), Material.valueOf(words[2].toUpperCase()));
            BlockEvent event = words[1].equals("place") ? new BlockPlaceEvent(block, player) : new BlockBreakEvent(block, player);
            server.getPluginManager().callEvent(event);
            System.out.println("* " + words[1] + " cancelled " + event.isCancelled() + ", block " + block.getType());
        } else {
            System.out.println("? join NAME [X Y Z] | op NAME | [NAME] /command args | NAME place|break MATERIAL | stop");
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}));
        Console console = new Console(server);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
            try {
                console.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
        }
        server.stop();
    }
}
