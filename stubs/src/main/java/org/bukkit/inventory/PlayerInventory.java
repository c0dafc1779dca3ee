// Stand-in for the Bukkit API: only the members lKits calls and a host reads.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class PlayerInventory {
    /** Slots 0-8 are the hotbar, 9-35 the rest. */
    private final ItemStack[] storage = new ItemStack[36];
    private ItemStack boots, leggings, chestplate, helmet;

    public void clear() {
        Arrays.fill(storage, null);
        boots = leggings = chestplate = helmet = null;
    }

    public ItemStack getItem(int slot) {
        return storage[slot];
    }

    public void setItem(int slot, ItemStack item) {
        storage[slot] = item;
    }

    /** Puts a copy of each item into the first empty slot; returns those that found none, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = Arrays.asList(storage).indexOf(null);
            if (slot < 0) {
                left.put(i, items[i]);
            } else {
                storage[slot] = items[i].copy();
            }
        }
        return left;
    }

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack boots) {
        this.boots = boots;
    }

    public ItemStack getLeggings() {
        return leggings;
    }

    public void setLeggings(ItemStack leggings) {
        this.leggings = leggings;
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack chestplate) {
        this.chestplate = chestplate;
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }
}
