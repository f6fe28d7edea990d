package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.type.Stairs;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's Server and the Minecraft server: loads the plug-in by the plugin.yml on its
 * class path, then plays the action lines read from standard input, printing the world after each.
 */
public class Server
{
    public final World world = new World(this);
    public final Map<String, Player> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    public static void main(String[] args) throws Exception
    {
        Server server = new Server();
        server.load(Server.class.getClassLoader());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine())
        {
            System.out.println("> " + line);
            Event event = server.act(line);
            if (event != null)
            {
                System.out.println("cancelled: " + event.isCancelled());
            }
            server.world.entities.forEach(System.out::println);
        }
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public void load(ClassLoader loader) throws Exception
    {
        Properties description = new Properties();
        try (InputStream in = loader.getResourceAsStream("plugin.yml"))
        {
            // Properties reads plugin.yml's flat key: value lines, so only a top-level main entry
            // is taken, not full YAML as Bukkit parses it.
            description.load(in);
        }
        JavaPlugin.enable(this, loader.loadClass(description.getProperty("main")));
    }

    public Event act(String line)
    {
        String[] word = line.trim().split("\\s+");
        Player player = players.get(word[1]);
        switch (word[0])
        {
            case "stairs" -> world.blocks.put(at(word, 4), new Stairs(BlockFace.valueOf(word[1]), Stairs.Shape.valueOf(word[2]), Bisected.Half.valueOf(word[3])));
            case "join" ->
            {
                // Joining fires no PlayerJoinEvent here, unlike Bukkit, and the player starts at 0
                // 0 0.
                players.put(word[1], new Player(word[1], new Location(world, 0, 0, 0)));
                world.entities.add(players.get(word[1]));
            }
            case "click" ->
            {
                return call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, at(word, 2).getBlock()));
            }
            case "dismount" -> player.leaveVehicle();
            case "break" ->
            {
                Location block = at(word, 2);
                Event event = call(new BlockBreakEvent(block.getBlock()));
                if (!event.isCancelled())
                {
                    world.blocks.remove(block);
                }
                return event;
            }
            case "quit" ->
            {
                call(new PlayerQuitEvent(players.remove(word[1])));
                player.remove();
            }
            default -> throw new IllegalArgumentException("unknown action: " + line);
        }
        return null;
    }

    public Event call(Event event)
    {
        pluginManager.callEvent(event);
        return event;
    }

    private Location at(String[] word, int first)
    {
        return new Location(world, Integer.parseInt(word[first]), Integer.parseInt(word[first + 1]), Integer.parseInt(word[first + 2]));
    }
}
