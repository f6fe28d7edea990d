package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

/**
 * Stand-in for Bukkit's Block: one block position, whose data its world holds.
 */
public class Block
{
    private final Location location;

    /**
     * Built directly from a location; Bukkit's Block is an interface obtained from a world.
     */
    public Block(Location location)
    {
        this.location = location;
    }

    public Location getLocation()
    {
        return location;
    }

    public World getWorld()
    {
        return location.getWorld();
    }

    public BlockData getBlockData()
    {
        return getWorld().blocks.getOrDefault(location, () -> Material.AIR);
    }

    public Material getType()
    {
        return getBlockData().getMaterial();
    }
}
