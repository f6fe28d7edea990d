package org.bukkit;

/**
 * Stand-in for Bukkit's Material.
 */
public enum Material
{
    AIR, OAK_STAIRS;

    public boolean isAir()
    {
        return this == AIR;
    }
}
