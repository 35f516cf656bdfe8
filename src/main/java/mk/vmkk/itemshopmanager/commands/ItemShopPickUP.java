/*
 * Opens a chest GUI listing the services a player still has to collect, and redeems one when its
 * icon is clicked. The command builds one icon per key in the player's "<name>.services" list of
 * the main config, styled from services.<key>.guiItem, plus a close item. The click handler
 * recognises the GUI only by its colour-translated title and the icons only by display name.
 * Redeeming broadcasts messages, runs console commands and tells the player, then removes the key
 * and saves the config straight away.
 */
package mk.vmkk.itemshopmanager.commands;

import java.util.ArrayList;
import java.util.List;

import mk.vmkk.itemshopmanager.ISMain;
import mk.vmkk.itemshopmanager.files.Configs;
import mk.vmkk.itemshopmanager.utils.cc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemShopPickUP implements CommandExecutor, Listener {
    static ISMain plugin;
    public ItemShopPickUP(ISMain plugin) {
        ItemShopPickUP.plugin = plugin;

    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player)sender;
            // Bukkit only accepts a size that is a multiple of 9 (up to 54), so gui.guiSlots must
            // be one; the title is the same gui.name that onClick compares against.
            Inventory gui = Bukkit.createInventory(null, Configs.managers.getInt("gui.guiSlots"), cc.fix(Configs.managers.getString("gui.name")));
            // With no pending orders the player gets the noOrders message and no GUI; returning
            // false also makes Bukkit send the command's usage text.
            if (ISMain.plugin.getConfig().getStringList(player.getName()+".services").isEmpty()) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',Configs.managers.getString("message.prefixCommand")+ Configs.managers.getString("gui.noOrders")));
                return false;
            }
            if(Configs.managers.getBoolean("gui.messageOnOpen")) {
                player.sendMessage(cc.fix(Configs.managers.getString("message.prefixCommand") + Configs.managers.getString("gui.messageOpen")));
            }
            for (String key : ISMain.plugin.getConfig().getStringList(player.getName()+".services")) {
                ItemStack item = new ItemStack(Material.valueOf(Configs.services.getString("services."+key+".guiItem.material")));
                ItemMeta itemMeta = item.getItemMeta();
                itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',Configs.services.getString("services."+key+".guiItem.name")));
                List<String> lore = new ArrayList<String>();
                for (String string : Configs.services.getStringList("services."+key+".guiItem.lore")) {
                    lore.add(ChatColor.translateAlternateColorCodes('&', string));}
                lore.add(" ");
                lore.add(ChatColor.translateAlternateColorCodes('&', Configs.managers.getString("gui.clickToCollect")));
                itemMeta.setLore(lore);
                if (Configs.services.getBoolean("services."+key+".guiItem.enchanted")) {
                    itemMeta.addEnchant(Enchantment.ARROW_FIRE, 1, true);
                }
                if (Configs.services.getBoolean("services."+key+".guiItem.hideEnchant")) {
                    itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                }
                itemMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                item.setItemMeta(itemMeta);

                // addItem fills the first free slots in order; identical icons from a key listed
                // twice can merge into one stack, and icons that no longer fit are not added.
                gui.addItem(item);
            }
            ItemStack closeItem = new ItemStack(Material.valueOf(Configs.managers.getString("gui.closeItemMaterial")));
            ItemMeta closeItemMeta = closeItem.getItemMeta();
            closeItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',Configs.managers.getString("gui.closeItem")));
            List<String> lore = new ArrayList<String>();
            for (String string : Configs.managers.getStringList("gui.closeItemLore")) {
                lore.add(ChatColor.translateAlternateColorCodes('&', string));}
            closeItemMeta.setLore(lore);
            closeItem.setItemMeta(closeItemMeta);
            // setItem replaces whatever icon addItem placed in the close slot, e.g. the 27th order
            // when gui.guiSlots is 27 and gui.closeItemSlot is 26.
            gui.setItem(Configs.managers.getInt("gui.closeItemSlot"), closeItem);
            player.openInventory(gui);
            return true;
        }
        return false;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {

        Player player = (Player)event.getWhoClicked();
        ItemStack item = event.getCurrentItem();

        // Any open view with this title, compared ignoring case, counts as the GUI, and every
        // click in it is cancelled, including clicks in the player's own inventory below, so no
        // icon can be taken out.
        if (event.getView().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',Configs.managers.getString("gui.name")))) {
            event.setCancelled(true);
            // A click with no current item, such as one outside the window, ends here.
            if (event.getCurrentItem() == null) {
                return;
            }
            // Only right clicks in the GUI itself; the player's own items below it stay.
            if(event.getClick().isRightClick() && event.getClickedInventory() == event.getInventory()) {
                player.getInventory().remove(item);
            }

            if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',Configs.managers.getString("gui.closeItem")))) {

                event.setCancelled(true);
                player.closeInventory();
            }
            // The stored keys are searched in order and the first whose configured icon name
            // matches the clicked display name is redeemed; break stops after one, so one click
            // redeems one order.
            for (String key : ISMain.plugin.getConfig().getStringList(player.getName()+".services")) {
                if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',Configs.services.getString("services."+key+".guiItem.name")))) {
                    for (String msg : Configs.services.getStringList("services."+key+".messagesBrodcastOnUse")) {
                        Bukkit.broadcastMessage(cc.fix(msg.replace("{player}", player.getName())));
                    }
                    for (String consoleCommand : Configs.services.getStringList("services."+key+".commandsExecuteOnUse")) {
                        // Commands run as the console with {player} replaced, e.g. "give {player}
                        // diamond 1" clicked by Steve becomes "give Steve diamond 1".
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), consoleCommand.replace("{player}", player.getName()));
                    }
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',Configs.services.getString("services."+key+".messageToPlayer")));
                    player.closeInventory();
                    event.setCancelled(true);
                    // The list is read again and List.remove drops only the first equal key, so
                    // with [vip, vip] one click leaves [vip] for a later pickup; saveConfig writes
                    // the change at once.
                    List<String> list = ISMain.plugin.getConfig().getStringList(player.getName() + ".services");
                    list.remove(key);
                    ISMain.plugin.getConfig().set(player.getName() + ".services", list);
                    ISMain.plugin.saveConfig();
                    break;
                }
            }

        }
    }
}
