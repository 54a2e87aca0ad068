// Stand-in for Bukkit's EntityType (not Bukkit): a handful of common mobs.
package org.bukkit.entity;

public enum EntityType {
    PIG, COW, SHEEP, CHICKEN, ZOMBIE, SKELETON, CREEPER, SPIDER;

    public static EntityType fromName(String name) {
        for (EntityType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
