package org.bukkit.attribute;

/**
 * Stand-in for Bukkit's AttributeInstance.
 */
public class AttributeInstance
{
    /**
     * Public field; Bukkit's is an interface.
     */
    public double baseValue;

    public AttributeInstance(double baseValue)
    {
        this.baseValue = baseValue;
    }

    public void setBaseValue(double value)
    {
        baseValue = value;
    }
}
