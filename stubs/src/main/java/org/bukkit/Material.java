// Stand-in for the Bukkit server API: not the real thing. Only the names that the shipped YAML uses.
package org.bukkit;

public enum Material {
    BARRIER, DIAMOND, EMERALD, GOLD_INGOT
}
