package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Stand-in for Bukkit's EntityEquipment: the item in the main hand, AIR unless set.
 */
public class EntityEquipment
{
    public ItemStack itemInMainHand = new ItemStack(Material.AIR);

    public ItemStack getItemInMainHand()
    {
        return itemInMainHand;
    }
}
