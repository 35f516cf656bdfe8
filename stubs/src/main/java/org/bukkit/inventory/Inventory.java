// Stand-in for the Bukkit server API: not the real thing.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] slots;
    private final String title;

    public Inventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    /** Fills the first free slots; what does not fit is dropped. */
    public void addItem(ItemStack... items) {
        // Unlike Bukkit, which first merges into matching stacks and returns the leftovers, this
        // stub puts each item only into an empty slot.
        for (ItemStack item : items) {
            for (int slot = 0; slot < slots.length; slot++) {
                if (slots[slot] == null) {
                    slots[slot] = item;
                    break;
                }
            }
        }
    }

    public void remove(ItemStack item) {
        for (int slot = 0; slot < slots.length; slot++) {
            if (item.equals(slots[slot]))
                slots[slot] = null;
        }
    }
}
