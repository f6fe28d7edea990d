package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Stand-in for Bukkit's ItemStack, its accessor named as Bukkit's.
 */
public record ItemStack(Material getType)
{
}
