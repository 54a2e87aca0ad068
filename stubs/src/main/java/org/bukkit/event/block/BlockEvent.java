// Stand-in for Bukkit's block events (not Bukkit): a player's act on a block, which a handler may cancel.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Bukkit's BlockEvent has no player and no cancelled flag; those belong to its subclasses.
 */
public class BlockEvent {
    private final Block block;
    private final Player player;
    private boolean cancelled;

    public BlockEvent(Block block, Player player) {
        this.block = block;
        this.player = player;
    }

    public Block getBlock() {
        return block;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
