/*
 * Starts the chair feature by registering a single Chairs listener with the server when the plugin
 * enables; disabling does nothing.
 */
package net.bravario.features.chairs;

import net.bravario.features.chairs.eventhandler.Chairs;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    /**
     * Plugin启动方法，覆写自JavaPlugin。
     */
    public void onEnable()
    {
        //注册监听器。
        getServer().getPluginManager().registerEvents(new Chairs(), this);
    }

    /**
     * Plugin关闭方法，覆写自JavaPlugin。
     */
    public void onDisable()
    {

    }
}
