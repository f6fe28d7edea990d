package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;

/**
 * Stand-in for Bukkit's World: blocks keyed by their block location (AIR where none is set) and
 * the entities in it.
 */
public class World
{
    public final Server server;
    public final Map<Location, BlockData> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public World(Server server)
    {
        this.server = server;
    }

    public <T extends Entity> T spawn(Location location, Class<T> type, Consumer<T> function)
    {
        T entity;
        try
        {
            entity = type.getConstructor(Location.class).newInstance(location);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException(e);
        }
        function.accept(entity);
        entities.add(entity);
        return entity;
    }
}
