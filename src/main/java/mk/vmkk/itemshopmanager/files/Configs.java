/*
 * Loads the plugin's YAML files into shared static fields. base creates the data folder, copies
 * the bundled defaults for manager.yml and services.yml when they are missing, and parses both.
 * reloadAllConfig re-reads those two from the File objects that base stored, so base must run
 * first.
 */
package mk.vmkk.itemshopmanager.files;

import java.io.File;

import mk.vmkk.itemshopmanager.ISMain;
import mk.vmkk.itemshopmanager.utils.cc;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Configs
{
    public static File managerFile;
    public static FileConfiguration managers;

    public static File serviceFile;
    public static FileConfiguration services;

    public static File playerDataFile;
    public static FileConfiguration playerData;

    public static void base(ISMain plugin)
    {
        if(!plugin.getDataFolder().exists())
            plugin.getDataFolder().mkdirs();

        managerFile = new File(plugin.getDataFolder(), "manager.yml");
        // saveResource runs only when the file is absent, so an edited copy on disk is never
        // replaced.
        if(!managerFile.exists())
            plugin.saveResource("manager.yml", false);
        managers = YamlConfiguration.loadConfiguration(managerFile);

        serviceFile = new File(plugin.getDataFolder(), "services.yml");
        if(!serviceFile.exists())
            plugin.saveResource("services.yml", false);
        services = YamlConfiguration.loadConfiguration(serviceFile);

    }

    public static void reloadAllConfig()
    {
        // Assigns fresh configuration objects, so code holding the old references keeps stale
        // data.
        managers = YamlConfiguration.loadConfiguration(managerFile);
        services = YamlConfiguration.loadConfiguration(serviceFile);
        Bukkit.getConsoleSender().sendMessage(cc.fix("&d&o[ItemShopManager LOGS] Executed reloaded files whitout playerdata (config.yml)"));
    }

}
