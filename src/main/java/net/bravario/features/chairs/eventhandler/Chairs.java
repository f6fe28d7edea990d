/*
 * Lets a player sit on the bottom half of a stair by right-clicking it empty-handed. The click
 * spawns a hidden, small, gravity-free armor stand tagged with "isChair" metadata and mounts the
 * player on it. Three maps shared by the handlers track each occupied stair location, its stand,
 * and the reverse link from stand to location. When a tagged stand is dismounted, its entries are
 * removed, the stand is deleted and the rider is lifted back above the stair; breaking the stair
 * deletes its stand and entries the same way. On quit, a seated player is made to leave the stand.
 */
package net.bravario.features.chairs.eventhandler;

import java.util.HashMap;
import java.util.Map;

import net.bravario.features.chairs.Main;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Bisected;
import org.bukkit.block.data.type.Stairs;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.spigotmc.event.entity.EntityDismountEvent;

/**
 * 事件监听器。职责：监听各种事件，处理相关逻辑。
 */
public class Chairs implements Listener
{
    /**
     * 来标识楼梯的位置是否处于有人使用的状态。
     */
    private final Map<Location, Boolean> ChairIsUsingMap;

    {
        // Holds only true values: a free stair is simply an absent key, which is why lookups use
        // getOrDefault with false and release paths remove the key instead of storing false.
        ChairIsUsingMap = new HashMap<>();
    }

    /**
     * 将可以坐的位置和其对应的座位（盔甲架）建立映射表。
     */
    private final Map<Location, Entity> ChairAndActualChairMap;

    {
        // Keyed by the stair block's location, whose coordinates are whole numbers with zero yaw
        // and pitch, so the break handler's block location matches entries made on click.
        ChairAndActualChairMap = new HashMap<>();
    }

    /**
     * 将座位（盔甲架）和其对应的可以坐的位置（楼梯）建立映射表。
     */
    private final Map<Entity, Location> ActualChairAndChairMap;

    {
        // Reverse link used when only the stand is known, as in the dismount handler, to find
        // which stair location to release.
        ActualChairAndChairMap = new HashMap<>();
    }

    /**
     * 监听玩家右击楼梯事件。
     *
     * @param event PlayerInteractEvent，玩家和方块的交互事件。
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onRightClickStairs(PlayerInteractEvent event)
    {
        //获得发生事件的玩家。
        Player player = event.getPlayer();
        //若事件没被取消，则执行如下操作。
        if
        (
                //没有被其他插件取消。
                !event.isCancelled()
                        //不是观察者模式。
                        && player.getGameMode() != GameMode.SPECTATOR
                        //不是潜行模式。
                        && !player.isSneaking()
                        //拥有身体装备。
                        && player.getEquipment() != null
                        //手上的物品是空的。
                        && player.getEquipment().getItemInMainHand().getType().isAir()
                        //事件类型是右键点击方块。
                        && event.getAction() == Action.RIGHT_CLICK_BLOCK
                        //没有骑乘其他物品。
                        && event.getPlayer().getVehicle() == null
                        //没有处于滑翔状态。
                        && !event.getPlayer().isGliding()
                        //获取到发生交互的方块。
                        && event.getClickedBlock() != null
                        //该方块是阶梯，且不是上半部分。
                        && event.getClickedBlock().getBlockData() instanceof Stairs stairs
                        && stairs.getHalf() == Bisected.Half.BOTTOM
        )
        {
            // The block's corner location serves as the key in all three maps and as the base for
            // the stand's position.
            Location blockLocation = event.getClickedBlock().getLocation();
            // Sitting needs free space directly above the stair; if that block is not air, nothing
            // happens and the click is left uncancelled.
            Block blockAbove = new Location(blockLocation.getWorld(), blockLocation.getX(), blockLocation.getY() + 1, blockLocation.getZ()).getBlock();
            //上面的方块是空气。
            if (blockAbove.getType().isAir())
            {
                //取消事件，以免触发对方块的放置。
                event.setCancelled(true);
                //获得方块所朝向的方向。
                BlockFace directional = stairs.getFacing();
                //获得楼梯的形状。
                Stairs.Shape shape = stairs.getShape();
                //偏航角度。
                float entityYaw = 0F;
                //偏移量。
                double entityOffsetX = 0.0, entityOffsetZ = 0.0;
                // The base yaw turns the stand to face opposite the stair's facing; a facing other
                // than the four checked here keeps yaw 0 and no offset.
                if (directional == BlockFace.EAST)
                {//方块朝向东。
                    //盔甲架面朝西方，为北偏西90度。
                    entityYaw = 90F;
                    //判断偏移量。
                    if (shape == Stairs.Shape.INNER_RIGHT)
                    {
                        // Only inner corners move the seat, by 0.2 on both X and Z with signs
                        // chosen per facing; straight and outer-corner stairs keep the seat at the
                        // block's center.
                        entityOffsetX = -0.2;
                        entityOffsetZ = -0.2;
                    } else if (shape == Stairs.Shape.INNER_LEFT)
                    {
                        entityOffsetX = -0.2;
                        entityOffsetZ = 0.2;
                    }
                } else if (directional == BlockFace.WEST)
                {//方块朝向西。
                    //盔甲架面朝东方，为北偏西270度。
                    entityYaw = -90F;
                    //判断偏移量。
                    if (shape == Stairs.Shape.INNER_RIGHT)
                    {
                        entityOffsetX = 0.2;
                        entityOffsetZ = 0.2;
                    } else if (shape == Stairs.Shape.INNER_LEFT)
                    {
                        entityOffsetX = 0.2;
                        entityOffsetZ = -0.2;
                    }
                } else if (directional == BlockFace.NORTH)
                {//方块朝向北。
                    //盔甲架面朝南方，为北偏西定角。
                    entityYaw = 0F;
                    //判断偏移量。
                    if (shape == Stairs.Shape.INNER_RIGHT)
                    {
                        entityOffsetX = -0.2;
                        entityOffsetZ = 0.2;
                    } else if (shape == Stairs.Shape.INNER_LEFT)
                    {
                        entityOffsetX = 0.2;
                        entityOffsetZ = 0.2;
                    }
                } else if (directional == BlockFace.SOUTH)
                {//方块朝向南。
                    //盔甲架面朝北方，为北偏西180度。
                    entityYaw = 180F;
                    //判断偏移量。
                    if (shape == Stairs.Shape.INNER_RIGHT)
                    {
                        entityOffsetX = 0.2;
                        entityOffsetZ = -0.2;
                    } else if (shape == Stairs.Shape.INNER_LEFT)
                    {
                        entityOffsetX = -0.2;
                        entityOffsetZ = -0.2;
                    }
                }
                // Corner shapes turn the stand a further 45 degrees: right shapes add, left shapes
                // subtract, and straight stairs keep the base yaw.
                if (shape == Stairs.Shape.INNER_RIGHT || shape == Stairs.Shape.OUTER_RIGHT)
                {//如果方向是向右，盔甲架就要旋转45度。
                    // Example: an east-facing INNER_RIGHT stair gives 90 + 45 = 135 degrees, with
                    // offsets of -0.2 on X and Z.
                    entityYaw += 45F;
                } else if (shape == Stairs.Shape.INNER_LEFT || shape == Stairs.Shape.OUTER_LEFT)
                {//如果方向是向左，盔甲架就要反向旋转45度。
                    // Example: a south-facing OUTER_LEFT stair gives 180 - 45 = 135 degrees and no
                    // offset.
                    entityYaw -= 45F;
                }
                // This check comes after the event was cancelled, so clicking an occupied stair
                // still blocks the interaction but spawns no second stand. Example: a free east
                // INNER_RIGHT stair at 10, 64, 20 gets a stand at 10.3, 63.54937, 20.3.
                if (!ChairIsUsingMap.getOrDefault(blockLocation, false))
                {//这把椅子没被玩家使用。
                    //设置生成的盔甲架位置。
                    Location entityLocation = new Location(blockLocation.getWorld(), blockLocation.getX() + 0.5 + entityOffsetX, blockLocation.getY() - 0.45063, blockLocation.getZ() + 0.5 + entityOffsetZ);
                    //生成椅子。
                    ArmorStand actualChair = event.getClickedBlock().getWorld().spawn(entityLocation, ArmorStand.class, armorStand ->
                    {
                        //设定盔甲架。
                        armorStand.setGravity(false);
                        // Inside the spawn callback these settings apply before the stand enters
                        // the world. With gravity off it stays at the sunken Y, and the other
                        // settings keep it silent, non-colliding, invulnerable, invisible and
                        // small.
                        armorStand.setSilent(true);
                        armorStand.setCollidable(false);
                        armorStand.setAI(false);
                        armorStand.setInvulnerable(true);
                        armorStand.setVisible(false);
                        armorStand.setSmall(true);
                    });
                    //设置生成盔甲架的朝向。
                    actualChair.setRotation(entityYaw, 0f);
                    //设定盔甲架最大血量为1.0。
                    AttributeInstance actualChairHealth = actualChair.getAttribute(Attribute.GENERIC_MAX_HEALTH);
                    //若actualChairHealth不为null。
                    if (actualChairHealth != null)
                    {
                        //设定盔甲架基本血量为1.0。
                        actualChairHealth.setBaseValue(1.0);
                    }
                    //设定isChair属性。
                    actualChair.setMetadata("isChair", new FixedMetadataValue(Main.getPlugin(Main.class), true));
                    //让玩家骑上盔甲架。
                    actualChair.addPassenger(player);
                    //记录该位置被玩家使用。
                    ChairIsUsingMap.put(blockLocation, true);
                    //使该楼梯位置和盔甲架相映射。
                    ChairAndActualChairMap.put(blockLocation, actualChair);
                    //使该盔甲架和楼梯位置相映射。
                    ActualChairAndChairMap.put(actualChair, blockLocation);
                }
            }
        }
    }

    /**
     * 监听玩家下车事件。
     *
     * @param event EntityDismountEvent，实体下车事件。
     */
    @EventHandler
    public void onDismountChair(EntityDismountEvent event)
    {
        //如果离开的是椅子。
        if (event.getDismounted().hasMetadata("isChair"))
        {
            //更新映射表，表明该位置未有人使用。
            ChairAndActualChairMap.remove(ActualChairAndChairMap.get(event.getDismounted()));
            // The get above must run before this remove, because the remove both drops the reverse
            // link and returns the location that clears the in-use flag. A stand missing from the
            // maps yields null, and then the removes change nothing.
            ChairIsUsingMap.remove(ActualChairAndChairMap.remove(event.getDismounted()));
            //把不用的椅子杀掉。
            event.getDismounted().remove();
            //给一个新的位置。
            //要稍微微调，否则下车时会直接钻到楼梯上。
            Location newLocation = new Location
            (
                    event.getEntity().getLocation().getWorld(),
                    event.getEntity().getLocation().getX(),
                    event.getEntity().getLocation().getY() + 1.06875,
                    event.getEntity().getLocation().getZ(),
                    event.getEntity().getLocation().getYaw(),
                    event.getEntity().getLocation().getPitch()
            );
            //传送到新位置。
            event.getEntity().teleport(newLocation, PlayerTeleportEvent.TeleportCause.UNKNOWN);
        }
    }

    /**
     * 监听破坏椅子事件。
     *
     * @param event BlockBreakEvent，方块破坏事件。
     */
    @EventHandler
    public void onDestroyChair(BlockBreakEvent event)
    {
        //从映射表取出椅子。
        Entity maybeChair = ChairAndActualChairMap.remove(event.getBlock().getLocation());
        //若该椅子不是null。
        if (maybeChair != null)
        {
            //更新映射表，表明该位置未有人使用。
            ChairIsUsingMap.remove(ActualChairAndChairMap.remove(maybeChair));
            //只把盔甲架杀掉，楼梯没事。
            maybeChair.remove();
        }
    }

    /**
     * 监听玩家退出事件，坐在椅子上的玩家退出时让其下车。
     *
     * @param event PlayerQuitEvent，玩家退出事件。
     */
    @EventHandler
    public void onDisconnectFromChair(PlayerQuitEvent event)
    {
        // Only the quitting player's current vehicle matters; a player riding nothing is ignored.
        Entity vehicle = event.getPlayer().getVehicle();
        if (vehicle != null)
        {
            // Vehicles without the isChair tag are left alone.
            if (vehicle.hasMetadata("isChair"))
            {
                // Detaching the player is all this handler does; unlike the dismount and break
                // handlers, it touches no map and removes no stand itself.
                event.getPlayer().leaveVehicle();
            }
        }
    }
}
