package org.spigotmc.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Stand-in for Spigot's EntityDismountEvent.
 */
public class EntityDismountEvent extends Event
{
    private final Entity entity;
    private final Entity dismounted;

    /**
     * Cancelling it has no effect, as leaveVehicle ignores the flag, unlike Spigot.
     */
    public EntityDismountEvent(Entity entity, Entity dismounted)
    {
        this.entity = entity;
        this.dismounted = dismounted;
    }

    public Entity getEntity()
    {
        return entity;
    }

    public Entity getDismounted()
    {
        return dismounted;
    }
}
