package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/**
 * Stand-in for Bukkit's BlockBreakEvent.
 */
public class BlockBreakEvent extends Event
{
    private final Block block;

    /**
     * Unlike Bukkit's, it carries no breaking player.
     */
    public BlockBreakEvent(Block block)
    {
        this.block = block;
    }

    public Block getBlock()
    {
        return block;
    }
}
