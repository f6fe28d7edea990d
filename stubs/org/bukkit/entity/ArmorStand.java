package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

/**
 * Stand-in for Bukkit's ArmorStand: records what a plug-in sets on it.
 */
public class ArmorStand extends Entity
{
    public boolean gravity = true, silent, collidable = true, ai = true, invulnerable, visible = true, small;
    public final AttributeInstance maxHealth = new AttributeInstance(20.0);

    public ArmorStand(Location location)
    {
        super(location);
    }

    @Override
    public String getName()
    {
        return "armour stand";
    }

    public void setGravity(boolean gravity)
    {
        this.gravity = gravity;
    }

    public void setSilent(boolean silent)
    {
        this.silent = silent;
    }

    public void setCollidable(boolean collidable)
    {
        this.collidable = collidable;
    }

    public void setAI(boolean ai)
    {
        this.ai = ai;
    }

    public void setInvulnerable(boolean invulnerable)
    {
        this.invulnerable = invulnerable;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public void setSmall(boolean small)
    {
        this.small = small;
    }

    public AttributeInstance getAttribute(Attribute attribute)
    {
        // Any attribute but max health gives null here; Bukkit returns the stand's instance for
        // each attribute it has.
        return attribute == Attribute.GENERIC_MAX_HEALTH ? maxHealth : null;
    }
}
