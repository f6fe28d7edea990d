package org.bukkit.event.player;

/**
 * Stand-in for Bukkit's PlayerTeleportEvent: only its causes, which the stand-in's teleport takes.
 */
public class PlayerTeleportEvent
{
    public enum TeleportCause
    {
        UNKNOWN
    }
}
