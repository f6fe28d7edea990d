package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's PluginManager: calls the registered listeners' handlers that take an
 * event, from LOWEST to MONITOR priority.
 */
public class PluginManager
{
    public final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        listeners.add(listener);
    }

    public void callEvent(Event event)
    {
        for (EventPriority priority : EventPriority.values())
        {
            for (Listener listener : listeners)
            {
                // Only public methods are found here, and a handler's exception stops the call,
                // where Bukkit also finds declared ones and logs the error.
                for (Method method : listener.getClass().getMethods())
                {
                    EventHandler handler = method.getAnnotation(EventHandler.class);
                    if (handler != null && handler.priority() == priority && method.getParameterTypes()[0].isInstance(event))
                    {
                        try
                        {
                            method.invoke(listener, event);
                        }
                        catch (ReflectiveOperationException e)
                        {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }
}
