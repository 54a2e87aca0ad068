// Stand-in for Bukkit's OfflinePlayer (not Bukkit): a player by name, who may be offline.
package org.bukkit;

public interface OfflinePlayer {
    void setBanned(boolean banned);
}
