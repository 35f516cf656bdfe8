// Stand-in for the Bukkit server API: not the real thing.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    private final Set<String> permissions = new HashSet<>();
    private final Inventory inventory = new Inventory(36, "Inventory");
    private Inventory openInventory;

    public Player(String name) {
        super(name);
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[to " + getName() + "] " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    /** A player holds no permission until a test grants it. */
    public void grant(String permission) {
        permissions.add(permission);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    /**
     * The stub prints the title and each filled slot, which a real server does not. The real call
     * also returns a view.
     */
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        Bukkit.getServer().print("[gui of " + getName() + "] " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null)
                Bukkit.getServer().print("  slot " + slot + ": " + inventory.getItem(slot));
        }
    }

    public void closeInventory() {
        openInventory = null;
        Bukkit.getServer().print("[gui of " + getName() + " closed]");
    }
}
