package org.bukkit.block.data;

/**
 * Stand-in for Bukkit's Bisected.
 */
public interface Bisected
{
    enum Half
    {
        TOP, BOTTOM
    }
}
