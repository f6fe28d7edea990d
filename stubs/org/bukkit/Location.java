package org.bukkit;

import org.bukkit.block.Block;

/**
 * Stand-in for Bukkit's Location, its accessors named as Bukkit's: equal when world, coordinates,
 * yaw and pitch are.
 */
public record Location(World getWorld, double getX, double getY, double getZ, float getYaw, float getPitch)
{
    public Location(World world, double x, double y, double z)
    {
        this(world, x, y, z, 0F, 0F);
    }

    public Block getBlock()
    {
        return new Block(new Location(getWorld, Math.floor(getX), Math.floor(getY), Math.floor(getZ)));
    }
}
