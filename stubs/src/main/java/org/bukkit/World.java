// Stand-in for Bukkit's World (not Bukkit): keeps its time, weather, spawn and the creatures spawned in it.
package org.bukkit;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.EntityType;

public class World {
    private final String name;
    private long time;
    private boolean storm;
    private boolean thundering;
    private Location spawnLocation = new Location(this, 0, 64, 0);
    private final List<Map.Entry<EntityType, Location>> creatures = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    private void change(String what) {
        System.out.println("* " + name + " " + what);
    }

    /**
     * The time is returned exactly as set. Bukkit's getTime gives the time within the day, so
     * 10000000 would read back as 10000000 % 24000 = 16000.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
        change("time " + time);
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
        change("storm " + storm);
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
        change("thundering " + thundering);
    }

    public Location getSpawnLocation() {
        return spawnLocation;
    }

    public void setSpawnLocation(int x, int y, int z) {
        spawnLocation = new Location(this, x, y, z);
        change("spawn at " + spawnLocation);
    }

    public void spawnCreature(Location location, EntityType type) {
        if (type == null) {
            throw new IllegalArgumentException("No entity type to spawn");
        }
        creatures.add(new AbstractMap.SimpleEntry<>(type, location));
        change("spawned " + type + " at " + location);
    }

    public List<Map.Entry<EntityType, Location>> getCreatures() {
        return creatures;
    }
}
