// Stand-in for Bukkit's Player (not Bukkit): keeps what SG-Commands changes on a player and the messages sent to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender, OfflinePlayer {
    private final Server server;
    private final String name;
    private boolean op;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private int fireTicks;
    private int noDamageTicks;
    private boolean allowFlight;
    private boolean flying;
    private final Map<PotionEffectType, PotionEffect> potionEffects = new HashMap<>();
    private final PlayerInventory inventory;
    private final List<String> messages = new ArrayList<>();
    private String openTable;

    public Player(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
        this.inventory = new PlayerInventory(name);
    }

    private void change(String what) {
        System.out.println("* " + name + " " + what);
    }

    public Server getServer() {
        return server;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
        change("op " + op);
    }

    /**
     * Any permission is granted to an op and none to anyone else, whereas Bukkit checks each
     * permission and its default.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setBanned(boolean banned) {
        server.getOfflinePlayer(name).setBanned(banned);
    }

    /**
     * Colour codes are stripped before the text is kept and printed, so tests compare plain text;
     * a real player receives the colours.
     */
    public void sendMessage(String message) {
        String text = ChatColor.stripColor(message);
        messages.add(text);
        System.out.println("[" + name + "] " + text);
    }

    public List<String> getMessages() {
        return messages;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location;
        change("teleported to " + location);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        change("game mode " + gameMode);
    }

    public double getHealth() {
        return health;
    }

    /**
     * Any value is accepted, even below 0 or above 20, whereas Bukkit's setHealth throws
     * IllegalArgumentException outside 0 to the maximum health.
     */
    public void setHealth(double health) {
        this.health = health;
        change("health " + health);
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
        change("food level " + foodLevel);
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int fireTicks) {
        this.fireTicks = fireTicks;
        change("fire ticks " + fireTicks);
    }

    public void setNoDamageTicks(int noDamageTicks) {
        this.noDamageTicks = noDamageTicks;
        change("no-damage ticks " + noDamageTicks);
    }

    public boolean isFlying() {
        return flying;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
        change("allow flight " + allowFlight);
    }

    public void setFlying(boolean flying) {
        if (flying && !allowFlight) {
            throw new IllegalArgumentException("A player who is not allowed flight cannot fly");
        }
        this.flying = flying;
        change("flying " + flying);
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return potionEffects.containsKey(type);
    }

    public void addPotionEffect(PotionEffect effect) {
        potionEffects.put(effect.getType(), effect);
        change("effect " + effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        potionEffects.remove(type);
        change("effect " + type + " removed");
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public String getOpenTable() {
        return openTable;
    }

    /**
     * The location and force arguments are ignored and nothing is returned, whereas Bukkit opens a
     * workbench inventory and returns its view.
     */
    public void openWorkbench(Location location, boolean force) {
        openTable = "crafting table";
        change("opened a crafting table at " + location);
    }

    public void openEnchanting(Location location, boolean force) {
        openTable = "enchanting table";
        change("opened an enchanting table at " + location);
    }
}
