// Stand-in for Bukkit's PotionEffectType (not Bukkit).
package org.bukkit.potion;

public enum PotionEffectType {
    /**
     * Only one type here, unlike Bukkit's many.
     */
    DAMAGE_RESISTANCE
}
