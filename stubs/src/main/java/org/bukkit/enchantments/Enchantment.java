// Stand-in for the Bukkit API: only the enchantments the kits name, with their normal level range.
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL(5), DURABILITY(3), PROTECTION_ENVIRONMENTAL(4), PROTECTION_FALL(4), ARROW_DAMAGE(5),
    ARROW_FIRE(1), ARROW_INFINITE(1), DIG_SPEED(5), LOOT_BONUS_BLOCKS(3);

    private final int maxLevel;

    Enchantment(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getStartLevel() {
        return 1;
    }

    public int getMaxLevel() {
        return maxLevel;
    }
}
