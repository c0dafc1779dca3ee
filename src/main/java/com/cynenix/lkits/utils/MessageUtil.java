/*
 * Turns '&'-prefixed color codes in a message into Bukkit chat colors.
 */
package com.cynenix.lkits.utils;

import org.bukkit.ChatColor;

public class MessageUtil {

    public static String msg(String msg){
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
