package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's FixedMetadataValue.
 */
public record FixedMetadataValue(JavaPlugin owningPlugin, Object value)
{
}
