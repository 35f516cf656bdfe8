// Stand-in for the Bukkit server API: not the real thing.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player whoClicked;
    private final Inventory view;
    private final Inventory clickedInventory;
    private final ItemStack currentItem;
    private final boolean rightClick;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, Inventory view, Inventory clickedInventory, ItemStack currentItem, boolean rightClick) {
        this.whoClicked = whoClicked;
        this.view = view;
        this.clickedInventory = clickedInventory;
        this.currentItem = currentItem;
        this.rightClick = rightClick;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    /**
     * Gives the top inventory itself, where the real event gives an InventoryView holding both
     * inventories.
     */
    public Inventory getView() {
        return view;
    }

    /** The open (top) inventory of the view. */
    public Inventory getInventory() {
        return view;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public Click getClick() {
        return new Click(rightClick);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public record Click(boolean isRightClick) {
    }
}
