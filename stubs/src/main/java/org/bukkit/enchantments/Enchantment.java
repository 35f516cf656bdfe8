// Stand-in for the Bukkit server API: not the real thing.
package org.bukkit.enchantments;

public enum Enchantment {
    ARROW_FIRE
}
