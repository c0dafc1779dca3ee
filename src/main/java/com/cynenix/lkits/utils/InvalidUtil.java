/*
 * Builds red chat error messages for unknown players and kits.
 */
package com.cynenix.lkits.utils;

import org.bukkit.ChatColor;

public class InvalidUtil {

    public static String invalidPlayer(String name){
        return ChatColor.RED + "Couldn't find player '" + ChatColor.GRAY + name + ChatColor.RED + "'.";
    }

    public static String invalidKit(String name){
        // Any '&' color codes inside the kit name are also turned into colors.
        return ChatColor.translateAlternateColorCodes('&', name + " &cis not a valid kit.");
    }
}
