/*
 * Replies to a player with the service keys pending in their "<name>.services" list of the main
 * config, one chat line per key under a header, so a key ordered twice appears twice.
 */
package mk.vmkk.itemshopmanager.commands;

import mk.vmkk.itemshopmanager.ISMain;
import mk.vmkk.itemshopmanager.files.Configs;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ItemShopPickUPList implements CommandExecutor {

    static ISMain plugin;
    public ItemShopPickUPList(ISMain plugin) {
        ItemShopPickUPList.plugin = plugin;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player)sender;
            // An empty or missing list sends the noOrders message and returns false, which also
            // shows the command's usage; a non-player sender only gets the false.
            if (ISMain.plugin.getConfig().getStringList(player.getName()+".services").isEmpty()) {

                player.sendMessage(ChatColor.translateAlternateColorCodes('&',Configs.managers.getString("message.prefixCommand")+ Configs.managers.getString("gui.noOrders")));
                return false;
            }
            player.sendMessage(          ChatColor.translateAlternateColorCodes('&',Configs.managers.getString("message.prefixCommand")+Configs.managers.getString("message.ListSerivcesToPickUP")));
            for (String string : ISMain.plugin.getConfig().getStringList(player.getName()+".services")) {
                // Keys are shown raw, after servicesListPrefix.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',Configs.managers.getString("message.servicesListPrefix")+ string));

            }
            return true;

        }
        return false;
    }
}
