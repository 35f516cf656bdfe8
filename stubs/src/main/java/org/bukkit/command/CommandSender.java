// Stand-in for the Bukkit server API: not the real thing. The console: it holds every permission.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[console] " + message);
    }

    public boolean hasPermission(String name) {
        return true;
    }
}
