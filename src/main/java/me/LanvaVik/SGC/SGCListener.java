/*
 * Bukkit event listener that keeps the SGC plugin instance it was constructed with.
 */
package me.LanvaVik.SGC;

import org.bukkit.event.Listener;

public class SGCListener implements Listener {
    private final SGC plugin;

    public SGCListener(SGC plugin) {
        this.plugin = plugin;
    }
}
