/*
 * Plugin entry point: on enable it loads the config files through Configs, binds the ism,
 * pickuplist and pickup commands to their executors, loads the service definitions and registers
 * the pickup GUI click listener. The static plugin field is set already in the constructor, and
 * the command classes use it to reach the main config, where each player's pending services are
 * kept under "<name>.services".
 */
package mk.vmkk.itemshopmanager;

import mk.vmkk.itemshopmanager.commands.ItemShopPickUP;
import mk.vmkk.itemshopmanager.commands.ItemShopPickUPList;
import mk.vmkk.itemshopmanager.commands.ItemshopCommand;
import mk.vmkk.itemshopmanager.files.Configs;
import mk.vmkk.itemshopmanager.managers.ServicesManager;

import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class ISMain extends JavaPlugin implements Listener {
    public static Plugin plugin;
    private static ISMain instance;

    public ISMain() {
        plugin = this;
    }

    public void onEnable() {
        this.getLogger().info("[ItemshopManager] Please wait...");
        this.getLogger().info("[ItemshopManager] Setup a manager!");
        plugin = this;
        Configs.base(this);
        this.setupCommands();
        instance = this;
        ServicesManager.load();
        this.setupListeners();
    }
    public void onDisable() {

        this.getLogger().info("[ItemshopManager] Plugin saved and disabled!");
        this.getLogger().info("[ItemshopManager] SAVE ALL FILES");
        // Writes the main config, which holds the players' pending service lists.
        this.saveConfig();
    }
    public void setupCommands() {
        this.getCommand("ism").setExecutor(new ItemshopCommand(this));
        this.getCommand("pickuplist").setExecutor(new ItemShopPickUPList(this));
        this.getCommand("pickup").setExecutor(new ItemShopPickUP(this));
    }

    public void setupListeners() {

        this.getServer().getPluginManager().registerEvents(new ItemShopPickUP(this), this);

    }

    public static ISMain getInstance() {
        return instance;
    }


}
