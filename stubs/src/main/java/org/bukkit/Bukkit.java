// Stand-in for the Bukkit API: only the members lKits calls and a host needs.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public final class Bukkit {
    private static final List<Player> online = new ArrayList<>();

    /** The host adds and removes the players who are online here. */
    public static List<Player> getOnlinePlayers() {
        return online;
    }

    public static Player getPlayer(String name) {
        for (Player player : online) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }
}
