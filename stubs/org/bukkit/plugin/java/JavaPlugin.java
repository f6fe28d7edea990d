package org.bukkit.plugin.java;

import org.bukkit.Server;

/**
 * Stand-in for Bukkit's JavaPlugin: the base of a plug-in's main class, which the server creates
 * and enables.
 */
public abstract class JavaPlugin
{
    private static JavaPlugin loaded;
    private Server server;

    public static void enable(Server server, Class<?> main) throws ReflectiveOperationException
    {
        JavaPlugin plugin = (JavaPlugin) main.getConstructor().newInstance();
        plugin.server = server;
        loaded = plugin;
        plugin.onEnable();
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> main)
    {
        return main.cast(loaded);
    }

    public Server getServer()
    {
        return server;
    }

    public void onEnable()
    {
    }
}
