// Stand-in for the Bukkit server API: not the real thing.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS, HIDE_UNBREAKABLE
}
