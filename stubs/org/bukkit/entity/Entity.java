package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.spigotmc.event.entity.EntityDismountEvent;

/**
 * Stand-in for Bukkit's Entity: it can ride and carry riders; a rider stands where its vehicle is.
 */
public abstract class Entity
{
    private Location location;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();

    protected Entity(Location location)
    {
        this.location = location;
    }

    public abstract String getName();

    public Location getLocation()
    {
        if (vehicle == null)
        {
            return location;
        }
        // A rider takes its vehicle's exact position here, while Minecraft places riders above the
        // vehicle by a mount offset.
        Location seat = vehicle.getLocation();
        return new Location(seat.getWorld(), seat.getX(), seat.getY(), seat.getZ(), location.getYaw(), location.getPitch());
    }

    public void setRotation(float yaw, float pitch)
    {
        location = new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), yaw, pitch);
    }

    /**
     * The cause is ignored and this always returns true, unlike Bukkit, which refuses to move an
     * entity carrying passengers.
     */
    public boolean teleport(Location target, PlayerTeleportEvent.TeleportCause cause)
    {
        location = target;
        return true;
    }

    public void setMetadata(String key, FixedMetadataValue value)
    {
        metadata.put(key, value);
    }

    public boolean hasMetadata(String key)
    {
        return metadata.containsKey(key);
    }

    public boolean addPassenger(Entity passenger)
    {
        passenger.vehicle = this;
        return passengers.add(passenger);
    }

    public Entity getVehicle()
    {
        return vehicle;
    }

    public boolean leaveVehicle()
    {
        Entity left = vehicle;
        if (left == null)
        {
            return false;
        }
        location = getLocation();
        vehicle = null;
        left.passengers.remove(this);
        location.getWorld().server.getPluginManager().callEvent(new EntityDismountEvent(this, left));
        return true;
    }

    public void remove()
    {
        location.getWorld().entities.remove(this);
        for (Entity rider : List.copyOf(passengers))
        {
            rider.leaveVehicle();
        }
    }

    @Override
    public String toString()
    {
        Location at = getLocation();
        return getName() + " " + round(at.getX()) + " " + round(at.getY()) + " " + round(at.getZ()) + " " + at.getYaw() + " " + at.getPitch()
                + (vehicle == null ? "" : " rides " + vehicle.getName()) + (metadata.isEmpty() ? "" : " " + metadata.keySet());
    }

    private static double round(double value)
    {
        return Math.round(value * 1e5) / 1e5;
    }
}
