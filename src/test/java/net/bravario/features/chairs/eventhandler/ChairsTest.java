package net.bravario.features.chairs.eventhandler;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the plug-in through the stand-in server, which loads it by its plugin.yml. Player A
 * stands beside an EAST, INNER_RIGHT, BOTTOM stair at 2 64 -7.
 */
class ChairsTest
{
    /**
     * JUnit makes a new instance per test, so each test gets its own world and plug-in.
     */
    private final Server server = new Server();
    private Player player;

    @BeforeEach
    void load() throws Exception
    {
        server.load(getClass().getClassLoader());
        server.act("join A");
        server.act("stairs EAST INNER_RIGHT BOTTOM 2 64 -7");
        player = server.players.get("A");
    }

    private String world()
    {
        // Each entity is given as name, x y z rounded to five places, yaw, pitch, vehicle and
        // metadata keys, so one string compares all state.
        return server.world.entities.toString();
    }

    /**
     * Checks the click's cancelled flag, then that the world text is unchanged.
     */
    private void assertNoNewSeat(boolean cancelled, Supplier<Event> click)
    {
        String before = world();
        assertEquals(cancelled, click.get().isCancelled());
        assertEquals(before, world());
    }

    @Test
    void sitSpawnsTurnedShiftedSeatAndMountsPlayer()
    {
        assertTrue(server.act("click A 2 64 -7").isCancelled());
        // The rider shows the stand's position with its own yaw 0, while the stand itself is
        // turned to 135.
        assertEquals("[A 2.3 63.54937 -6.7 0.0 0.0 rides armour stand, armour stand 2.3 63.54937 -6.7 135.0 0.0 [isChair]]", world());
        ArmorStand seat = (ArmorStand) player.getVehicle();
        // Expected: invisible, no gravity, silent, not collidable, no AI, invulnerable, small, max
        // health 1.
        assertEquals(List.of(false, false, true, false, false, true, true, 1.0),
                List.of(seat.visible, seat.gravity, seat.silent, seat.collidable, seat.ai, seat.invulnerable, seat.small, seat.maxHealth.baseValue));
    }

    @Test
    void standUpRemovesSeatLiftsPlayerAndFreesStair() throws Exception
    {
        player.setRotation(30F, 10F);
        server.act("click A 2 64 -7");
        server.act("dismount A");
        // Standing up puts A 1.06875 above the seat, at 64.61812, keeping the yaw and pitch set
        // before sitting.
        assertEquals("[A 2.3 64.61812 -6.7 30.0 10.0]", world());
        // Every field of the first registered listener must equal an empty map once nobody sits.
        for (Field map : Chairs.class.getDeclaredFields())
        {
            map.setAccessible(true);
            assertEquals(Map.of(), map.get(server.getPluginManager().listeners.get(0)));
        }
        // Sitting again shows the stair was released.
        server.act("click A 2 64 -7");
        assertNotNull(player.getVehicle());
    }

    @Test
    void breakRemovesSeatAndFreesStair()
    {
        server.act("click A 2 64 -7");
        // Breaking an occupied stair is allowed and lifts A to the same height as standing up.
        assertFalse(server.act("break A 2 64 -7").isCancelled());
        assertEquals("[A 2.3 64.61812 -6.7 0.0 0.0]", world());
        server.act("stairs EAST INNER_RIGHT BOTTOM 2 64 -7");
        server.act("click A 2 64 -7");
        assertNotNull(player.getVehicle());
    }

    @Test
    void quitWhileSeatedLeavesNoSeatAndFreesStair()
    {
        server.act("click A 2 64 -7");
        server.act("quit A");
        assertEquals("[]", world());
        server.act("join B");
        server.act("click B 2 64 -7");
        assertNotNull(server.players.get("B").getVehicle());
    }

    @Test
    void facingAndShapeTurnAndShiftSeat()
    {
        // Entries are facing, shape, expected seat x, z and yaw; inner shapes move 0.2 off the
        // centre 2.5 -6.5, outer ones only turn.
        for (String stair : List.of("NORTH STRAIGHT 2.5 -6.5 0.0", "NORTH INNER_RIGHT 2.3 -6.3 45.0", "NORTH INNER_LEFT 2.7 -6.3 -45.0",
                "SOUTH INNER_RIGHT 2.7 -6.7 225.0", "SOUTH INNER_LEFT 2.3 -6.7 135.0", "EAST INNER_LEFT 2.3 -6.3 45.0",
                "WEST INNER_RIGHT 2.7 -6.3 -45.0", "WEST INNER_LEFT 2.7 -6.7 -135.0", "WEST OUTER_LEFT 2.5 -6.5 -135.0",
                "EAST OUTER_RIGHT 2.5 -6.5 135.0"))
        {
            String[] word = stair.split(" ");
            server.act("stairs " + word[0] + " " + word[1] + " BOTTOM 2 64 -7");
            server.act("click A 2 64 -7");
            assertEquals(String.join(" ", "armour stand", word[2], "63.54937", word[3], word[4], "0.0 [isChair]"), player.getVehicle().toString());
            server.act("dismount A");
        }
    }

    @Test
    void noSeatUnlessEmptyHandedRightClickOnFreeBottomStairWithAirAbove()
    {
        // Each state alone must stop sitting; a fresh B is joined per state and quits afterwards.
        for (Consumer<Player> state : List.<Consumer<Player>>of(p -> p.sneaking = true, p -> p.gameMode = GameMode.SPECTATOR,
                p -> p.equipment.itemInMainHand = new ItemStack(Material.OAK_STAIRS), p -> p.gliding = true))
        {
            server.act("join B");
            state.accept(server.players.get("B"));
            assertNoNewSeat(false, () -> server.act("click B 2 64 -7"));
            server.act("quit B");
        }
        Supplier<Event> click = () -> server.act("click A 2 64 -7");
        // Built by hand, since act only sends right clicks.
        PlayerInteractEvent left = new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, new Location(server.world, 2, 64, -7).getBlock());
        assertNoNewSeat(false, () -> server.call(left));
        PlayerInteractEvent cancelled = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, left.getClickedBlock());
        cancelled.setCancelled(true);
        assertNoNewSeat(true, () -> server.call(cancelled));

        server.act("click A 2 64 -7");
        assertNoNewSeat(false, click);
        server.act("join B");
        // A click by B on A's seat is cancelled but gives no seat.
        assertNoNewSeat(true, () -> server.act("click B 2 64 -7"));
        server.act("break B 2 64 -7");
        // B's break also removed A's seat; a top-half stair must give none.
        server.act("stairs EAST STRAIGHT TOP 2 64 -7");
        assertNoNewSeat(false, click);
        server.act("stairs EAST STRAIGHT BOTTOM 2 64 -7");
        // A block above the stair must prevent sitting.
        server.act("stairs EAST STRAIGHT BOTTOM 2 65 -7");
        assertNoNewSeat(false, click);
    }

    @Test
    void quitAndBreakLeaveOtherThingsAlone()
    {
        server.act("click A 2 64 -7");
        server.act("stairs NORTH STRAIGHT BOTTOM 5 64 5");
        assertFalse(server.act("break A 5 64 5").isCancelled());
        assertEquals(2, server.world.entities.size());
        server.act("dismount A");
        ArmorStand cart = server.world.spawn(new Location(server.world, 0, 70, 0), ArmorStand.class, stand -> {});
        cart.addPassenger(player);
        server.act("quit A");
        // Quitting leaves this untagged stand, and A still rides it, since removing A dismounts
        // only A's own riders.
        assertEquals(List.of(cart), server.world.entities);
        assertSame(cart, player.getVehicle());
    }
}
