package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

/**
 * Stand-in for Bukkit's Player: the state the plug-in reads, set by the stand-in server and tests.
 */
public class Player extends Entity
{
    private final String name;
    /**
     * Public fields set by tests; Bukkit's Player is an interface with setters and events.
     */
    public GameMode gameMode = GameMode.SURVIVAL;
    public boolean sneaking, gliding;
    public final EntityEquipment equipment = new EntityEquipment();

    public Player(String name, Location location)
    {
        super(location);
        this.name = name;
    }

    @Override
    public String getName()
    {
        return name;
    }

    public GameMode getGameMode()
    {
        return gameMode;
    }

    public boolean isSneaking()
    {
        return sneaking;
    }

    public boolean isGliding()
    {
        return gliding;
    }

    public EntityEquipment getEquipment()
    {
        return equipment;
    }
}
