package org.bukkit.block.data.type;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.BlockData;

/**
 * Stand-in for Bukkit's Stairs, its accessors named as Bukkit's: an oak stair's state.
 */
public record Stairs(BlockFace getFacing, Shape getShape, Half getHalf) implements BlockData, Bisected
{
    public Material getMaterial()
    {
        return Material.OAK_STAIRS;
    }

    public enum Shape
    {
        STRAIGHT, INNER_LEFT, INNER_RIGHT, OUTER_LEFT, OUTER_RIGHT
    }
}
