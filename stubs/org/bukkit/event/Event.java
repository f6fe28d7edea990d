package org.bukkit.event;

/**
 * Stand-in for Bukkit's Event, carrying Cancellable's flag for the events that have one.
 */
public abstract class Event
{
    private boolean cancelled;

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void setCancelled(boolean cancel)
    {
        cancelled = cancel;
    }
}
