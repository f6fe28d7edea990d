package org.bukkit;

/**
 * Stand-in for Bukkit's GameMode.
 */
public enum GameMode
{
    SURVIVAL, SPECTATOR
}
