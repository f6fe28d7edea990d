package org.bukkit.attribute;

/**
 * Stand-in for Bukkit's Attribute.
 */
public enum Attribute
{
    GENERIC_MAX_HEALTH
}
