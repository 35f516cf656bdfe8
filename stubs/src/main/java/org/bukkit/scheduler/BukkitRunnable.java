// Stand-in for the Bukkit server API: not the real thing.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskLater(Plugin plugin, long delay) {
        Bukkit.getServer().schedule(this, delay);
    }
}
