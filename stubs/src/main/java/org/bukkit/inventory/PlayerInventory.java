// Stand-in for Bukkit's PlayerInventory (not Bukkit): the armour slots and the items added.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerInventory {
    private final String owner;
    private final List<ItemStack> items = new ArrayList<>();
    private final Map<String, ItemStack> armour = new HashMap<>();

    public PlayerInventory(String owner) {
        this.owner = owner;
    }

    /**
     * Each stack is appended to an unbounded list and printed, unlike Bukkit, which merges stacks
     * into fixed inventory slots and returns a map of the leftovers that did not fit.
     */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            items.add(stack);
            System.out.println("* " + owner + " got " + stack);
        }
    }

    public List<ItemStack> getItems() {
        return items;
    }

    private void setArmour(String slot, ItemStack stack) {
        armour.put(slot, stack);
        System.out.println("* " + owner + " wears " + stack + " as " + slot);
    }

    public ItemStack getHelmet() {
        return armour.get("helmet");
    }

    public void setHelmet(ItemStack stack) {
        setArmour("helmet", stack);
    }

    public ItemStack getChestplate() {
        return armour.get("chestplate");
    }

    public void setChestplate(ItemStack stack) {
        setArmour("chestplate", stack);
    }

    public ItemStack getLeggings() {
        return armour.get("leggings");
    }

    public void setLeggings(ItemStack stack) {
        setArmour("leggings", stack);
    }

    public ItemStack getBoots() {
        return armour.get("boots");
    }

    public void setBoots(ItemStack stack) {
        setArmour("boots", stack);
    }
}
