/*
 * Turns &-prefixed color codes in text into chat color codes.
 */
package mk.vmkk.itemshopmanager.utils;

import org.bukkit.ChatColor;

public class cc
{
    public static String fix(String text_content)
    {
        return ChatColor.translateAlternateColorCodes('&', text_content);
    }
}
