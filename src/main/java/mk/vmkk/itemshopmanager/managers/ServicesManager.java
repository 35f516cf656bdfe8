/*
 * Builds an in-memory list of Service objects from the services section of services.yml and looks
 * them up by name. load reads Configs.services, so Configs.base must have run first.
 */
package mk.vmkk.itemshopmanager.managers;

import java.util.ArrayList;
import java.util.List;

import mk.vmkk.itemshopmanager.files.Configs;
import mk.vmkk.itemshopmanager.objects.Service;

public class ServicesManager
{
    public static List<Service> services = new ArrayList<>();

    public static void load()
    {
        if(Configs.services.getConfigurationSection("services") == null)
            return;
        if(Configs.services.getConfigurationSection("services").getKeys(false) == null)
            return;
        // Each call appends, and entries from earlier calls stay in the list.
        for(String name : Configs.services.getConfigurationSection("services").getKeys(false))
        {
            Service service = new Service(
                    name,
                    Configs.services.getStringList("services."+name+".messages"),
                    Configs.services.getStringList("services."+name+".commands")
            );
            services.add(service);
        }
    }

    /**
     * Compares names case-insensitively, returning the first match in load order, or null when
     * none matches.
     */
    public static Service getService(String name)
    {
        for(Service service : services)
            if(service.getName().equalsIgnoreCase(name))
                return service;
        return null;
    }

}
