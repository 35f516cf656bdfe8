/*
 * Administers the pickup queue: add appends a service to a named player's "<name>.services" list
 * in the main config and saves it, reload re-reads the config files, and list prints each loaded
 * service with its cost. Messages and permission nodes come from Configs.managers and are read on
 * each call, so a reload changes them without re-registering the command.
 */
package mk.vmkk.itemshopmanager.commands;

import java.util.List;

import mk.vmkk.itemshopmanager.ISMain;
import mk.vmkk.itemshopmanager.files.Configs;
import mk.vmkk.itemshopmanager.managers.ServicesManager;
import mk.vmkk.itemshopmanager.objects.Service;
import mk.vmkk.itemshopmanager.utils.cc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Handles /ism add, reload and list. Only a subcommand that succeeds returns true.
 */
public class ItemshopCommand implements CommandExecutor {


    static ISMain plugin;
    public ItemshopCommand(ISMain plugin) {
        ItemshopCommand.plugin = plugin;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        String permissionReload = Configs.managers.getString("settings.permissions.reload");
        String permissionAdd = Configs.managers.getString("settings.permissions.addService");
        String permissionList = Configs.managers.getString("settings.permissions.viewListServices");

        if (args.length >= 1) {
            if (args[0].equalsIgnoreCase("add")) {
                // add needs exactly three arguments, as in "/ism add vip Steve"; this check comes
                // before the permission check, so a sender without permission who gets the count
                // wrong sees the usage text.
                if (args.length != 3) {
                    sender.sendMessage(cc.fix(Configs.managers.getString("message.importantMessage") + "\n" + Configs.managers.getString("message.prefixCommand") + Configs.managers.getString("message.addCommandUsage")));
                    return false;
                }
                if (!sender.hasPermission(permissionAdd)) {
                    sender.sendMessage(cc.fix(Configs.managers.getString("message.prefixCommand") + Configs.managers.getString("message.noPermission")));
                    return false;
                }
                if (args.length == 1) {
                    sender.sendMessage(cc.fix(Configs.managers.getString("message.prefixCommand") + Configs.managers.getString("message.addCommandUsage")));
                    return false;
                }
                // args[1] must name a service known to ServicesManager; otherwise nothing is
                // stored.
                Service service = ServicesManager.getService(args[1]);
                if (service == null) {
                    sender.sendMessage(cc.fix(Configs.managers.getString("message.prefixCommand") + Configs.managers.getString("message.serviceNotExist")));
                    return false;


                }
                // The list is keyed by args[2] as typed, while pickup reads the key built from
                // player.getName(), so the case must match; the player need not be online, and a
                // service already listed is appended again.
                List<String> list = ISMain.plugin.getConfig().getStringList(args[2] + ".services");
                // The name stored is service.getName(), the same key onClick uses to build the
                // services.<name> config paths.
                list.add(service.getName());
                ISMain.plugin.getConfig().set(args[2] + ".services", list);
                ISMain.plugin.saveConfig();
                sender.sendMessage(cc.fix(Configs.managers.getString("message.prefixCommand") + Configs.managers.getString("message.successAdded")));
                // Only an online player, looked up by exact name, is told about the new order.
                Player player_add = Bukkit.getPlayerExact(args[2]);
                if (player_add != null) {
                    player_add.sendMessage(cc.fix(Configs.managers.getString("message.prefixCommand") + Configs.managers.getString("message.addtoOrderGUI")));

                }
                return true;

            } else if (args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission(permissionReload)) {
                    sender.sendMessage(cc.fix(Configs.managers.getString("message.prefixCommand") + Configs.managers.getString("message.reloading")));
                    Configs.reloadAllConfig();
                    // The success message is sent 40 ticks later, about two seconds at the normal
                    // 20 ticks per second, while the command itself returns at once.
                    new BukkitRunnable() {
                        public void run()
                        {

                            sender.sendMessage(cc.fix(Configs.managers.getString("message.prefixCommand") + Configs.managers.getString("message.reloadsuccess")));

                        }
                    }.runTaskLater(plugin, 40L);
                    return true;


                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Configs.managers.getString("message.prefixCommand") + Configs.managers.getString("message.noPermission")));

                }
            } else if (args[0].equalsIgnoreCase("list")) {
                if (sender.hasPermission(permissionList)) {
                    sender.sendMessage(cc.fix(Configs.managers.getString("message.prefixCommand") + Configs.managers.getString("message.servicesList")));
                    for (Service service : ServicesManager.services) {
                        // Each line shows the service name and its
                        // services.<name>.guiItem.productCost, with servicesListPrefix both before
                        // and after the name.
                        sender.sendMessage(cc.fix(" " + Configs.managers.getString("message.servicesListPrefix") + " " + service.getName() + " " + Configs.managers.getString("message.servicesListPrefix") + Configs.managers.getString("message.cost")+ Configs.services.getString("services."+service.getName()+".guiItem.productCost")));
                    }
                    return true;
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Configs.managers.getString("message.prefixCommand") + Configs.managers.getString("message.noPermission")));

                }

            } else {
                // An unknown subcommand gets the help text, as does a bare /ism below.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Configs.managers.getString("message.prefixCommand") + Configs.managers.getString("message.helpCommand")));

            }
        } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Configs.managers.getString("message.prefixCommand") + Configs.managers.getString("message.helpCommand")));
        }

        return false;
    }

}
