// Stand-in for Bukkit's pre-1.13 Material (not Bukkit): the materials that SG-Commands names.
package org.bukkit;

public enum Material {
    AIR, BEDROCK, LAVA, FIRE, TNT, MOB_SPAWNER, PORTAL, ENDER_PORTAL, DRAGON_EGG, MELON_BLOCK,
    DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS,
    STONE_SWORD, STONE_AXE, STONE_PICKAXE, STONE_SPADE, STONE_HOE, COOKIE
}
