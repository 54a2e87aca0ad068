/*
 * A Bukkit plugin that registers itself as the event listener and command executor for a set of
 * chat commands. It checks each command against a permission node and replies with text read from
 * the plugin config under MSG keys. Players who lack a build permission and are not operators
 * cannot place or break blocks, and placed blocks of a fixed list of materials are turned into
 * air. onEnable must run before any event or command arrives: it sets the static instance, fills
 * in config defaults, registers listeners and fills the forbidden-material array. onCommand runs
 * the sender through a chain of if blocks keyed on the command name. Warps are kept in memory
 * only, in two parallel arrays that share one counter.
 */
package me.LanvaVik.SGC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Serves as the plugin's main class, its block listener and the executor for every command handled
 * in onCommand.
 */
public class SGC extends JavaPlugin implements Listener, CommandExecutor {
    /**
     * Set to this instance at the start of onEnable and null until then.
     */
    public static SGC plugin;
    /**
     * Writes to the logger named "Minecraft" rather than the plugin's own logger, so enable and
     * disable lines appear under that name.
     */
    public final Logger logger = Logger.getLogger("Minecraft");
    public final PluginDescriptionFile pdfFile = this.getDescription();
    /**
     * Parallel warp storage: index i of warpLocations holds the position saved under warpNames[i].
     * Slots from warpCounter up to 99 stay null.
     */
    public final Location[] warpLocations = new Location[100];
    public final String warpNames[] = new String[100];
    /**
     * Next free warp slot, which is also the number of warps stored. setwarp only increments it,
     * so it stays between 0 and 100.
     */
    public int warpCounter = 0;
    /**
     * Built with a reference to this plugin and registered as a second listener in onEnable.
     */
    public final SGCListener sgcl = new SGCListener(this);
    /**
     * Records which players have taken /kit. Only put with a null value and containsKey are used,
     * so only the keys matter.
     */
    public final HashMap<Player, ArrayList<Block>> hashmap = new HashMap<Player, ArrayList<Block>>();


    /**
     * Cancels a placement only when both checks fail, so either the command.build permission or
     * operator status allows building. onBlockPlace below receives the same event separately.
     */
    @EventHandler
    public void onPlayerBlockPlace(BlockPlaceEvent event) {

        Player player = event.getPlayer();

        if (!player.hasPermission("command.build")) {
            if (!player.isOp()) {

                event.setCancelled(true);
                // getString returns null for a missing key, and string concatenation then prints
                // the word "null". The same holds for every MSG lookup in this class.
                player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.BLOCKS.BUILD"));
            }
        }
    }

    /**
     * Mirrors the placement rule for breaking. The config key is spelled DESTORY, and it must
     * match that spelling in config.yml.
     */
    @EventHandler
    public void onPlayerBlockDestory(BlockBreakEvent event) {
        Player player = event.getPlayer();

        if (!player.hasPermission("command.build")) {
            if (!player.isOp()) {
                event.setCancelled(true);
                player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.BLOCKS.DESTORY"));
            }
        }
    }

    /**
     * Runs once when the plugin loads. Listener registration, config setup and the materialy array
     * all happen here, before any handler can be called.
     */
    public void onEnable() {
        plugin = this;
        PluginManager pm = this.getServer().getPluginManager();
        // Registers the separate listener object first. This class's own handlers are registered
        // below.
        pm.registerEvents(sgcl, this);
        // copyDefaults(true) followed by saveConfig writes the defaults from the bundled
        // config.yml into the saved file, so MSG keys missing from an older file are added.
        this.getConfig().options().copyDefaults(true);
        saveConfig();

        logger.info("SG-Commands is on.");
        // Without this call none of the three @EventHandler methods in this class would receive
        // events.
        getServer().getPluginManager().registerEvents(this, this);

        // Each name must be declared in plugin.yml, or getCommand returns null and this line
        // throws, which aborts enabling. Commands declared there but not listed here still reach
        // onCommand, because a plugin command's executor defaults to its owning plugin.
        this.getCommand("tp").setExecutor(this);
        this.getCommand("put").setExecutor(this);
        this.getCommand("day").setExecutor(this);
        this.getCommand("night").setExecutor(this);
        this.getCommand("heal").setExecutor(this);
        this.getCommand("fly").setExecutor(this);
        this.getCommand("unfly").setExecutor(this);
        this.getCommand("survival").setExecutor(this);
        this.getCommand("creative").setExecutor(this);
        this.getCommand("adventure").setExecutor(this);
        this.getCommand("gm").setExecutor(this);
        this.getCommand("gamemode").setExecutor(this);
        this.getCommand("kit").setExecutor(this);
        this.getCommand("rain").setExecutor(this);
        this.getCommand("storm").setExecutor(this);
        this.getCommand("sun").setExecutor(this);
        this.getCommand("setwarp").setExecutor(this);
        this.getCommand("warplist").setExecutor(this);
        this.getCommand("warp").setExecutor(this);
        this.getCommand("motd").setExecutor(this);
        this.getCommand("tp").setExecutor(this);
        this.getCommand("put").setExecutor(this);
        this.getCommand("ban").setExecutor(this);
        this.getCommand("unban").setExecutor(this);
        this.getCommand("kill").setExecutor(this);
        this.getCommand("suit").setExecutor(this);
        this.getCommand("god").setExecutor(this);
        this.getCommand("spawn").setExecutor(this);
        this.getCommand("setspawn").setExecutor(this);
        this.getCommand("pm").setExecutor(this);
        this.getCommand("spawnmob").setExecutor(this);
        this.getCommand("craftingtable").setExecutor(this);


        // onBlockPlace iterates over this array, so it must exist before any placement event
        // fires. Any material added here will be removed whenever it is placed, by any player,
        // operators included.
        materialy = new Material[]{Material.BEDROCK, Material.LAVA, Material.FIRE, Material.TNT, Material.MOB_SPAWNER, Material.PORTAL, Material.ENDER_PORTAL, Material.DRAGON_EGG};
    }

    /**
     * Replaces a forbidden block with air instead of cancelling the event. By default handlers
     * also receive events that are already cancelled, so this check runs even when
     * onPlayerBlockPlace has cancelled the placement.
     */
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        // The loop does not break after a match. Once the block is set to AIR, later entries
        // cannot match because AIR is not in the list, so at most one message is sent.
        for (int i = 0; i < materialy.length; i++) {
            if (e.getBlock().getType() == materialy[i]) {
                e.getBlock().setType(Material.AIR);
                e.getPlayer().sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.BLOCKS.NOTALLOWET"));
            }
        }
    }
    /**
     * Declared after its use but assigned in onEnable. It is null before that.
     */
    private Material[] materialy;


    /**
     * Returning true tells Bukkit the command was handled. Returning false makes Bukkit show the
     * usage text from plugin.yml. Each block tests both the command name and a permission, so a
     * sender without the permission falls through to later blocks and finally reaches the return
     * false at the end. Blocks that end without a return also continue down the chain.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        // Console and command blocks are rejected here, so everything below runs for players only.
        if (!(sender instanceof Player)) {
            sender.sendMessage("This command can only be run by a player.");
            return true;
        }
        // The guard above guarantees this cast succeeds.
        Player player = (Player) sender;

        // This if has no braces, so it governs only the if/else statement that follows.
        if (cmd.getName().equalsIgnoreCase("enchantingtable") && player.hasPermission("commands.enchantingtable"))
            if (!(sender instanceof Player)) {

                sender.sendMessage("This command can only be run by a player.");
            } else if (args.length > 0) {
                player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            } else {
                Location location = player.getLocation();
                // The force flag true opens the enchanting screen without needing a real
                // enchanting table at the location.
                player.openEnchanting(location, true);
            }
        if (cmd.getName().equalsIgnoreCase("craftingtable") && player.hasPermission("commands.craftingtable")) {
            if (!(sender instanceof Player)) {

                sender.sendMessage("This command can only be run by a player.");
            } else if (args.length > 0) {

                player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            } else {
                Location location = player.getLocation();
                // Opens a crafting grid at the player's position, and the force flag again means
                // no workbench block is needed.
                player.openWorkbench(location, true);


            }
        }


        // Takes exactly one argument, an entity type name. EntityType.fromName returns null for an
        // unknown name, which is checked before spawning.
        if (cmd.getName().equalsIgnoreCase("spawnmob") && player.hasPermission("command.spawnmob")) {
            if (!(sender instanceof Player)) {

                sender.sendMessage("This command can only be run by a player.");
            } else if (args.length < 1) {
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.TOOFEWARGS"));
            } else if (args.length > 1) {
                player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            } else if (EntityType.fromName(args[0]) == null) {
                player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.NOTMOB"));
            } else {
                Location location = player.getLocation();

                // The name is looked up a second time. The creature appears at the sender's exact
                // position.
                player.getWorld().spawnCreature(location, EntityType.fromName(args[0]));
                player.sendMessage(ChatColor.GRAY + "Spawn one of: " + args[0]);
            }
        }
        // The first argument is the recipient's name, and all later arguments form the message.
        // The sender receives no copy.
        if (cmd.getName().equalsIgnoreCase("pm") && player.hasPermission("command.pm")) {
            if (!(sender instanceof Player)) {

                sender.sendMessage("This command can only be run by a player.");
            } else if (args.length < 2) {
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.TOOFEWARGS"));
            } else {

                // Server.getPlayer(String) also matches online names that start with the given
                // text, so a partial name can reach a player.
                Player targetPlayer = player.getServer().getPlayer(args[0]);
                if (targetPlayer == null) {
                    player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.NOTONLINE"));
                    return true;
                }
                // Removes the recipient's name and the space after it from the joined arguments.
                // Example: args {"user1","hi","there"} join to "user1 hi there", and substring(5 +
                // 1) gives "hi there".
                targetPlayer.sendMessage(ChatColor.GRAY + "<[PM][" + player.getDisplayName() + ChatColor.GRAY + "]>: " + String.join(" ", args).substring(args[0].length() + 1));
            }
            return true;
        }

        if (cmd.getName().equalsIgnoreCase("setspawn") && player.hasPermission("command.warp.spawn.set")) {
            if (!(sender instanceof Player)) {

                sender.sendMessage("This command can only be run by a player.");
            } else if (args.length == 0) {
                Location l = player.getLocation();

                // The position is cast to int, truncating each coordinate. For example, x 12.9
                // becomes 12.
                player.getWorld().setSpawnLocation((int) l.getX(), (int) l.getY(), (int) l.getZ());
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.SETSPAWN"));
            } else if (args.length > 1) {

                player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            }
            return true;
        }

        // The outer condition has no permission test. With no arguments, command.warp.spawn.spawn
        // is checked inside, and a player without it gets no reply. Every path returns true.
        if (cmd.getName().equalsIgnoreCase("spawn")) {
            if (args.length == 0) {
                if (!(sender instanceof Player)) {

                    sender.sendMessage("This command can only be run by a player.");
                } else if (player.hasPermission("command.warp.spawn.spawn")) {

                    player.teleport(player.getWorld().getSpawnLocation());
                    player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.SPAWN"));
                }
                return true;
            }
            // Sending another player needs command.warp.spawn.other. Without it, a single argument
            // matches no branch and produces no reply.
            if (args.length == 1 && player.hasPermission("command.warp.spawn.other")) {
                Player targetPlayer = player.getServer().getPlayer(args[0]);
                if (targetPlayer == null) {
                    player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.NOTONLINE"));
                    return true;
                }
                // The target goes to the spawn of the sender's world, not the world the target is
                // in.
                targetPlayer.teleport(player.getWorld().getSpawnLocation());
                targetPlayer.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.OTHERPLAYERSPAWN"));
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.PLAYERSPAWN") + ": " + args[0]);
            } else if (args.length > 1) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            }

            return true;
        }
        // God mode is a DAMAGE_RESISTANCE effect. Forms: no arguments toggles the sender, "on" or
        // "off" sets the sender, one player name toggles that player, and a mode plus a name sets
        // that player.
        if (cmd.getName().equalsIgnoreCase("god") && player.hasPermission("command.god")) {
            if (args.length == 0) {
                if (!(sender instanceof Player)) {

                    sender.sendMessage("This command can only be run by a player.");
                } else {
                    if (player.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE)) {

                        player.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
                        player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.GODOFF"));
                    } else {

                        // The duration is in ticks: 100000 ticks at 20 per second is 5000 seconds,
                        // about 83 minutes, after which the effect ends.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 100000, 100));
                        player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.GODON"));
                    }
                }
            } else if (args.length == 1) {
                // The lookup happens before the mode words are checked, so "on" or "off" is always
                // read as a mode even if an online player has that name.
                Player targetPlayer = player.getServer().getPlayer(args[0]);
                if (args[0].equalsIgnoreCase("on")) {
                    if (!(sender instanceof Player)) {

                        sender.sendMessage("This command can only be run by a player.");
                    } else {

                        player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 100000, 100));
                        player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.GODON"));
                    }
                } else if (args[0].equalsIgnoreCase("off")) {
                    if (!(sender instanceof Player)) {
                        sender.sendMessage("This command can only be run by a player.");
                    } else {
                        player.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
                        player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.GODOFF"));
                    }
                } else if (targetPlayer == null) {
                    player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.NOTONLINE"));
                } else if (targetPlayer.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE)) {
                    targetPlayer.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
                    targetPlayer.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.OTHERPLAYERGODOFF"));
                    player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.PLAYERGODOFF"));
                } else {

                    targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 100000, 100));
                    targetPlayer.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.OTHERPLAYERGODON"));
                    player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.PLAYERGODON"));
                }
            } else if (args.length == 2) {

                // With two arguments the second is the player and the first is the mode. A mode
                // other than on or off does nothing after the lookup.
                Player targetPlayer = player.getServer().getPlayer(args[1]);
                if (targetPlayer == null) {
                    player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.NOTONLINE"));
                    return true;
                }
                if (args[0].equalsIgnoreCase("on")) {
                    targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 100000, 100));
                    targetPlayer.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.OTHERPLAYERGODON"));
                    player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.PLAYERGODON"));
                } else if (args[0].equalsIgnoreCase("off")) {

                    targetPlayer.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
                    targetPlayer.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.OTHERPLAYERGODOFF"));
                    player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.PLAYERGODOFF"));
                }
            } else if (args.length > 2) {

                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            }
            return true;
        }
        // Takes no arguments. Each armor slot setter overwrites whatever the slot held. The helmet
        // slot receives a melon block rather than a helmet.
        if (cmd.getName().equalsIgnoreCase("suit") && player.hasPermission("command.suit")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("This command can only be run by a player.");
            } else if (args.length == 0) {

                // Give armor sets
                ItemStack czapa = new ItemStack(Material.MELON_BLOCK, 1);
                ItemStack cycnik = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
                ItemStack gacie = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
                ItemStack drewnioki = new ItemStack(Material.DIAMOND_BOOTS, 1);

                // A single inventory reference is used for all four armor slot writes below.
                PlayerInventory pi = player.getInventory();

                pi.setHelmet(czapa); // Set helmet
                pi.setChestplate(cycnik); // Set chestplate
                pi.setLeggings(gacie); // Set leggings
                pi.setBoots(drewnioki); // Set boots
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.SUIT"));
            } else if (args.length > 0) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            }

            return true;
        }

        // The target must be online, because the lookup uses getPlayer. With more than one
        // argument this block returns true; the other paths continue down the chain.
        if (cmd.getName().equalsIgnoreCase("ban") && player.hasPermission("command.ban")) {
            if (args.length == 0) {

                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.TOOFEWARGS"));
            } else if (args.length == 1) {

                Player targetPlayer = player.getServer().getPlayer(args[0]);
                if (targetPlayer == null) {
                    player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.NOTONLINE"));
                    return true;
                }
                targetPlayer.setBanned(true);
                targetPlayer.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.BAN"));
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.PLAYERBAN"));
            } else if (args.length > 1) {

                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
                return true;
            }
        }
        if (cmd.getName().equalsIgnoreCase("unban") && player.hasPermission("command.unban")) {
            if (args.length == 0) {

                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.TOOFEWARGS"));
            } else if (args.length == 1) {

                // getOfflinePlayer accepts any name, including one that has never joined, so no
                // not-online check is needed here.
                OfflinePlayer targetPlayer = player.getServer().getOfflinePlayer(args[0]);
                targetPlayer.setBanned(false);
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.PLAYERUNBAN"));
            } else if (args.length > 1) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
                return true;
            }

        }
        // Setting health to 0 kills the player outright, whatever armor or effects they have.
        if (cmd.getName().equalsIgnoreCase("kill") && player.hasPermission("command.kill")) {
            if (args.length == 0) {

                if (!(sender instanceof Player)) {
                    sender.sendMessage("This command can only be run by a player.");
                } else {
                    player.setHealth(0);
                    player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.KILL"));
                }
            } else if (args.length == 1) {
                Player targetPlayer = player.getServer().getPlayer(args[0]);
                if (targetPlayer == null) {
                    player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.NOTONLINE"));
                    return true;
                }
                // The target is told before their health drops to 0.
                targetPlayer.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.KILL"));

                targetPlayer.setHealth(0);
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.PLAYERKILL"));
            } else if (args.length > 1) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            }
            return true;
        }
        // One argument moves the sender to the named player. Two arguments move the first named
        // player to the second.
        if (cmd.getName().equalsIgnoreCase("tp") && player.hasPermission("command.warp.tp")) {
            if (args.length == 1) {
                if (!(sender instanceof Player)) {

                    sender.sendMessage("This command can only be run by a player.");
                } else {

                    Player targetPlayer = player.getServer().getPlayer(args[0]);
                    if (targetPlayer == null) {
                        player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.NOTONLINE"));
                        return true;
                    }
                    Location location = targetPlayer.getLocation();
                    // The confirmation is sent before the teleport, in DARK_RED like the error
                    // messages.
                    player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TP"));
                    player.teleport(location);
                }
            } else if (args.length == 2) {
                Player targetPlayer = player.getServer().getPlayer(args[0]);
                Player targetPlayer1 = player.getServer().getPlayer(args[1]);
                if (targetPlayer == null || targetPlayer1 == null) {
                    player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.NOTONLINE"));
                    return true;
                }
                Location location = targetPlayer1.getLocation();
                player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TPP2P"));
                targetPlayer.teleport(location);
            } else if (args.length < 1) {
                player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOFEWARGS"));
            } else if (args.length > 2) {
                player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            }
            return true;
        }
        // The reverse of /tp with one name: it brings the named player to the sender's current
        // location.
        if (cmd.getName().equalsIgnoreCase("put") && player.hasPermission("command.warp.put")) {
            if (!(sender instanceof Player)) {

                sender.sendMessage("This command can only be run by a player.");
            } else if (args.length == 1) {
                Player targetPlayer = player.getServer().getPlayer(args[0]);
                if (targetPlayer == null) {
                    player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.NOTONLINE"));
                    return true;
                }
                // The sender's location is captured before the messages, and the target is moved
                // to it afterwards.
                Location location = player.getLocation();
                targetPlayer.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.PUT"));
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.PUTPLAYER") + ": " + args[0]);
                targetPlayer.teleport(location);
            } else if (args.length < 1) {
                player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOFEWARGS"));
            } else if (args.length > 1) {
                player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            }
        }
        // getWorlds().get(0) is the first world the server loaded, so the time changes there no
        // matter which world the sender is in. Time and message happen first; the extra-arguments
        // check comes afterwards.
        if (cmd.getName().equalsIgnoreCase("day") && player.hasPermission("command.time.day")) {

            this.getServer().getWorlds().get(0).setTime(0L);
            player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.DAY"));
            if (args.length > 0) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
                return true;
            }
        }
        if (cmd.getName().equalsIgnoreCase("night") && player.hasPermission("command.time.night")) {
            // Time of day repeats every 24000 ticks, so 10000000 lands at 10000000 − 416 × 24000 =
            // 16000 within the day cycle.
            this.getServer().getWorlds().get(0).setTime(10000000L);
            player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.NIGHT"));
            if (args.length > 0) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
                return true;
            }
        }

        // Restores health to 20 and food to 20, clears fire, and resets the post-damage
        // invulnerability timer to 0. One argument applies the same steps to a named online
        // player.
        if (cmd.getName().equalsIgnoreCase("heal") && player.hasPermission("command.heal")) {
            if (args.length == 0) {
                if (!(sender instanceof Player)) {

                    sender.sendMessage("This command can only be run by a player.");
                } else {

                    // 20 is full health only for the default maximum of 20 half-hearts.
                    player.setHealth(20);
                    player.setFoodLevel(20);
                    player.setFireTicks(0);
                    player.setNoDamageTicks(0);
                    player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.HEAL"));
                }
            } else if (args.length == 1) {

                // The target is told before the changes are applied, and the sender gets a
                // separate confirmation.
                Player targetPlayer = player.getServer().getPlayer(args[0]);
                if (targetPlayer == null) {
                    player.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.NOTONLINE"));
                    return true;
                }
                targetPlayer.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.HEAL"));
                targetPlayer.setHealth(20);
                targetPlayer.setFoodLevel(20);
                targetPlayer.setFireTicks(0);
                targetPlayer.setNoDamageTicks(0);
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.PLAYERHEAL"));
            } else if (args.length > 1) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
                return true;
            }
        }

        // Bukkit throws IllegalArgumentException when setFlying(true) is called while flight is
        // not allowed, so setAllowFlight(true) must come first.
        if (cmd.getName().equalsIgnoreCase("fly") && player.hasPermission("command.fly.fly")) {

            player.setAllowFlight(true);
            player.setFlying(true);
            player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.FLY"));
            if (args.length > 0) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
                return true;
            }
        }
        if (cmd.getName().equalsIgnoreCase("unfly") && player.hasPermission("command.fly.unfly")) {

            // allowFlight stays true, so the player can start flying again with a double jump.
            player.setFlying(false);
            player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.UNFLY"));
            if (args.length > 0) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
                return true;
            }
        }
        // Toggles between two modes only: survival becomes creative, and any other mode becomes
        // survival. For example, adventure also goes to survival.
        if (cmd.getName().equalsIgnoreCase("gamemode") && player.hasPermission("command.gamemode.gamemode")) {

            if (!(sender instanceof Player)) {
                sender.sendMessage("This command can only be run by a player.");
            } else {
                if (player.getGameMode() == GameMode.SURVIVAL) {
                    player.setGameMode(GameMode.CREATIVE);
                    player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.CREATIVE"));
                } else {
                    player.setGameMode(GameMode.SURVIVAL);
                    player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.SURVIVAL"));
                }
                if (args.length > 0) {
                    sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
                }
            }

            return true;
        }
        // Sets adventure mode directly, whatever the current mode. Extra arguments only add a
        // warning.
        if (cmd.getName().equalsIgnoreCase("adventure") && player.hasPermission("command.gamemode.adventure")) {

            if (!(sender instanceof Player)) {
                sender.sendMessage("This command can only be run by a player.");
            } else {
                player.setGameMode(GameMode.ADVENTURE);
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.ADVENTURE"));
                if (args.length > 0) {
                    sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
                }
            }

            return true;
        }
        // Sets survival mode directly. Extra arguments only add a warning after the switch.
        if (cmd.getName().equalsIgnoreCase("survival") && player.hasPermission("command.gamemode.survival")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("This command can only be run by a player.");
            } else {

                player.setGameMode(GameMode.SURVIVAL);
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.SURVIVAL"));
                if (args.length > 0) {

                    sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
                }
            }
            return true;
        }
        // Sets creative mode directly. Extra arguments only add a warning after the switch.
        if (cmd.getName().equalsIgnoreCase("creative") && player.hasPermission("command.gamemode.creative")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("This command can only be run by a player.");
            } else {
                player.setGameMode(GameMode.CREATIVE);
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.CREATIVE"));
                if (args.length > 0) {
                    sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
                }

            }

            return true;
        }
        // A player is refused while they are a key in hashmap, so the kit is given at most once
        // per player key for as long as the map holds it.
        if (cmd.getName().equalsIgnoreCase("kit") && player.hasPermission("command.kit")) {
            if (!(sender instanceof Player)) {

                sender.sendMessage("This command can only be run by a player.");

            } else {

                if (hashmap.containsKey(player))
                    //ten kit juz byl
                    sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.NOTKIT"));
                else {
                    //Dodanie gracza do hashmapy
                    hashmap.put(player, null);
                    //Pobranie inventory
                    PlayerInventory inventory = player.getInventory();
                    //Dodanie itemow
                    ItemStack stack = new ItemStack(Material.STONE_SWORD, 1);
                    // addItem returns the stacks that did not fit, and they are not kept, so a
                    // full inventory receives fewer items.
                    inventory.addItem(stack);
                    stack = new ItemStack(Material.STONE_AXE, 1);
                    inventory.addItem(stack);
                    stack = new ItemStack(Material.STONE_PICKAXE, 1);
                    inventory.addItem(stack);
                    stack = new ItemStack(Material.STONE_SPADE, 1);
                    inventory.addItem(stack);
                    stack = new ItemStack(Material.STONE_HOE, 1);
                    inventory.addItem(stack);
                    // 32 cookies are added as one stack, which fits within the 64-item stack
                    // limit.
                    stack = new ItemStack(Material.COOKIE, 32);
                    inventory.addItem(stack);
                    //ewentualna wiadomosc
                    player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.KIT"));
                    if (args.length > 0) {
                        sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
                    }

                }
            }

            return true;
        }


        // Clears both rain and thunder on the first loaded world. Extra arguments only add a
        // warning after the change.
        if (cmd.getName().equalsIgnoreCase("sun") && player.hasPermission("command.weather.sun")) {


            this.getServer().getWorlds().get(0).setStorm(false);
            this.getServer().getWorlds().get(0).setThundering(false);
            player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.SUN"));
            if (args.length > 0) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
                return true;
            }
        }
        // Rain alone: storm on, thunder off, on the first loaded world.
        if (cmd.getName().equalsIgnoreCase("rain") && player.hasPermission("command.weather.rain")) {

            this.getServer().getWorlds().get(0).setStorm(true);
            this.getServer().getWorlds().get(0).setThundering(false);
            player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.RAIN"));
            if (args.length > 0) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            }

            return true;
        }
        // Thunder only shows while a storm is active, so both flags are set to true.
        if (cmd.getName().equalsIgnoreCase("storm") && player.hasPermission("command.weather.storm")) {
            this.getServer().getWorlds().get(0).setStorm(true);
            this.getServer().getWorlds().get(0).setThundering(true);
            player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.STORM"));
            if (args.length > 0) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            }

            return true;
        }
        // Sends the MOTD text from the config. Arguments are ignored apart from the warning.
        if (cmd.getName().equalsIgnoreCase("motd") && player.hasPermission("command.motd")) {
            player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.MOTD"));
            if (args.length > 0) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            }

            return true;
        }
        // Sends the rules text from the config. The name rules is not in onEnable's executor list.
        if (cmd.getName().equalsIgnoreCase("rules") && player.hasPermission("command.rules")) {

            player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.RULES"));
            if (args.length > 0) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            }

            return true;
        }
/*
Commands SGC
 */
        if (cmd.getName().equalsIgnoreCase("sgc") && player.hasPermission("command.help")) {
            // Prints a fixed help list. Only the heading comes from the config; each line is a
            // literal string.
            player.sendMessage(ChatColor.DARK_GREEN + getConfig().getString("MSG.COMMANDS.HELP") + ":");
            player.sendMessage(ChatColor.GRAY + "/sgc - Shows the help page.");
            player.sendMessage(ChatColor.GRAY + "/motd - Shows the motd.");
            player.sendMessage(ChatColor.GRAY + "/rules - Shows the rules.");
            player.sendMessage(ChatColor.GRAY + "/pm - Send player private message.");
            player.sendMessage(ChatColor.GRAY + "/day - Set time to day.");
            player.sendMessage(ChatColor.BLUE + "/night - Set time to night.");
            player.sendMessage(ChatColor.GRAY + "/sun - Set weather to sun.");
            player.sendMessage(ChatColor.AQUA + "/rain - Set weather to rain.");
            player.sendMessage(ChatColor.AQUA + "/storm - Set weather to storm.");
            player.sendMessage(ChatColor.GRAY + "/fly - Set player fly mode on.");
            player.sendMessage(ChatColor.GRAY + "/unfly - Set player fly mode off.");
            player.sendMessage(ChatColor.GRAY + "/ban - Ban a player.");
            player.sendMessage(ChatColor.GRAY + "/unban - Unban a player.");
            player.sendMessage(ChatColor.GRAY + "/kit - Give player received basic items.");
            player.sendMessage(ChatColor.GRAY + "/god - Toggle player god mode.");
            player.sendMessage(ChatColor.GRAY + "/heal - Heal a player.");
            player.sendMessage(ChatColor.GRAY + "/kill - Kill a player.");
            player.sendMessage(ChatColor.GRAY + "/gamemode /gm - Set player game mode.");
            player.sendMessage(ChatColor.GRAY + "/adventure - Set player game mode adventure.");
            player.sendMessage(ChatColor.GRAY + "/survival - Set player game mode survival.");
            player.sendMessage(ChatColor.GRAY + "/creative - Set player game mode creative.");
            player.sendMessage(ChatColor.GRAY + "/tp - Teleportation to the player.");
            player.sendMessage(ChatColor.GRAY + "/put - Put the player.");
            player.sendMessage(ChatColor.GRAY + "/setwarp - Set a warp location.");
            player.sendMessage(ChatColor.GRAY + "/warplist /warps - Show list all warps.");
            player.sendMessage(ChatColor.GRAY + "/warp - Teleport to warp.");
            player.sendMessage(ChatColor.GRAY + "/setspawn - Set spawn lokation.");
            player.sendMessage(ChatColor.GRAY + "/spawn - Teleport to spawn lokation.");
            if (args.length > 0) {
                sender.sendMessage(ChatColor.DARK_RED + getConfig().getString("MSG.COMMANDS.TOOMANYARGS"));
            }

            return true;
        }
/*
 * Warp
 */
        if (commandLabel.equalsIgnoreCase("setwarp") && player.hasPermission("command.warp.setwarp")) {
            // The warp commands compare commandLabel, the word actually typed, not cmd.getName(),
            // so an alias would not match here. With no name given, usage text from the config is
            // sent instead.
            if (args.length == 0) {
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.SETWARPCMD"));
            } else {
                Location location = player.getLocation();
                //Check the warp storage size

                if (warpCounter < 100) {
                    // Fills the next free slot. Example: with warpCounter 3, the warp goes into
                    // slot 3 and the counter becomes 4. The 100th warp lands in slot 99, after
                    // which the counter is 100 and further warps are refused. Names are not
                    // checked for duplicates.
                    warpLocations[warpCounter] = location;
                    warpNames[warpCounter] = args[0];
                    warpCounter++;
                    player.sendMessage(ChatColor.GREEN + getConfig().getString("MSG.COMMANDS.SETWARP") + ": " + args[0]);
                } else
                    player.sendMessage(ChatColor.RED + getConfig().getString("MSG.COMMANDS.TOOMANYWARPS"));
            }
        } else if (commandLabel.equalsIgnoreCase("warp") && player.hasPermission("command.warp.warp")) {
            // A name argument is required. Without one, the sender gets the too-few-arguments
            // message and true is returned.
            if (args.length == 0) {
                player.sendMessage(ChatColor.GRAY + getConfig().getString("MSG.COMMANDS.TOOFEWARGS"));
                return true;
            }
            // All 100 slots are scanned. equalsIgnoreCase(null) is false, so empty slots never
            // match, and the lowest index with a matching name wins.
            for (int i = 0; i < warpNames.length; i++) {
                String warpName = warpNames[i];
                if (args[0].equalsIgnoreCase(warpName)) {
                    Location warpLocation = warpLocations[i];
                    player.teleport(warpLocation);
                    player.sendMessage(ChatColor.GREEN + getConfig().getString("MSG.COMMANDS.WARP") + " " + warpName);
                    return false;
                }
            }
        } else if (cmd.getName().equalsIgnoreCase("warplist") && player.hasPermission("command.warp.warplist")) {
            // Each non-null name is appended followed by ", ". The message is sent when the loop
            // reaches the last index. Example: names "a" and "b" in slots 0 and 1 produce "a, b,
            // ".
            String warps = "";
            for (int i = 0; i < warpNames.length; i++) {

                if (i != warpNames.length - 1) {
                    warps = warps + (warpNames[i] == null ? "" : warpNames[i] + ", ");
                } else {
                    player.sendMessage(ChatColor.DARK_GRAY + getConfig().getString("MSG.COMMANDS.WARPLIST") + ": " + ChatColor.GRAY + warps);
                }
            }
        }

        return false;
    }


    /**
     * Only logs. Nothing in this class writes the warps or the kit map to disk, so both are lost
     * when the plugin stops.
     */
    public void onDisable() {

        logger.info("SG-Commands is off");

    }

}
