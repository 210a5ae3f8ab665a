// Stand-in for Minecraft 1.20.1 Level: block states, block entities and entities in plain maps, scheduled block ticks,
// game and day time, redstone signals read from the blocks' signal hooks, ray clipping through full-cube blocks,
// explosions that break blocks; played sounds are only recorded. tick() is the host's step of one game tick.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.ticks.LevelTickAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.<Level>m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
    private static final Direction[] UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<Blast> explosions = new ArrayList<>();
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
    protected RecipeManager recipeManager = new RecipeManager();
    protected long dayTime;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private DamageSources damageSources;
    private long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public record PlayedSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record Blast(Entity source, double x, double y, double z, float radius) {
    }

    private record ScheduledTick(BlockPos pos, Block block, long due) {
    }

    public enum ExplosionInteraction {
        BLOCK
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public RecipeManager m_7465_() {
        return recipeManager;
    }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources();
        return damageSources;
    }

    public DamageSources damageSources() {
        return m_269111_();
    }

    public long m_46467_() {
        return gameTime;
    }

    public long getGameTime() {
        return m_46467_();
    }

    public long m_46468_() {
        return dayTime;
    }

    public boolean m_46749_(BlockPos pos) {
        // Only y is checked, against fixed limits; Minecraft also bounds x and z to ±30,000,000.
        return pos.m_123342_() >= -64 && pos.m_123342_() < 320;
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // Unset and out-of-range positions give air; Minecraft returns void air outside the height
        // range.
        return state != null ? state : Blocks.AIR.m_49966_();
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46749_(pos)) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos.m_7949_(), state);
        boolean moving = (flags & 64) != 0;
        Block block = state.m_60734_();
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, moving);
        else if (!old.m_60713_(block) && old.m_155947_()) m_46747_(pos);
        if (!m_8055_(pos).m_60713_(block)) return false;
        // Minecraft's chunk calls the new state's onPlace on the server at this step; this stub
        // never calls onPlace.
        if (block instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = m_7702_(pos);
            if (blockEntity == null) {
                blockEntity = entityBlock.m_142194_(pos, state);
                if (blockEntity != null) m_151523_(blockEntity);
            } else {
                blockEntity.m_155250_(state);
            }
        }
        // Only flag 1 acts here; Minecraft also sends flag-2 changes to clients, updates neighbour
        // shapes unless flag 16 is set, and notifies comparators.
        if ((flags & 1) != 0 && m_8055_(pos) == state) {
            for (Direction direction : UPDATE_ORDER) {
                BlockPos neighbour = pos.m_121945_(direction);
                BlockState neighbourState = m_8055_(neighbour);
                neighbourState.m_60734_().m_6861_(neighbourState, this, neighbour, old.m_60734_(), pos, false);
            }
        }
        return true;
    }

    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity entity) {
        if (m_8055_(pos).m_60795_()) return false;
        // dropBlock and entity are ignored: no loot drops and the block always becomes air, where
        // Minecraft drops loot when dropBlock is true and leaves a held fluid behind.
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public BlockEntity m_7702_(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && blockEntity.m_58901_()) {
            blockEntities.remove(pos);
            return null;
        }
        return blockEntity;
    }

    public void m_151523_(BlockEntity blockEntity) {
        // Minecraft's chunk stores a block entity only where the block at its position has one;
        // this stub stores it whatever block is there.
        blockEntity.m_142339_(this);
        blockEntity.m_6339_();
        BlockEntity old = blockEntities.put(blockEntity.m_58899_(), blockEntity);
        if (old != null && old != blockEntity) old.m_7651_();
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) blockEntity.m_7651_();
    }

    public void m_186460_(BlockPos pos, Block block, int delay) {
        if (m_183326_().m_183582_(pos, block)) return;
        scheduledTicks.add(new ScheduledTick(pos.m_7949_(), block, gameTime + delay));
    }

    public LevelTickAccess<Block> m_183326_() {
        return (pos, block) -> scheduledTicks.stream().anyMatch(tick -> tick.pos.equals(pos) && tick.block == block);
    }

    public int m_46681_(BlockPos pos, Direction direction) {
        BlockState state = m_8055_(pos);
        // Only the block's own signal is read; Minecraft also gives a conducting solid block the
        // strongest direct signal into it.
        return state.m_60734_().m_6378_(state, this, pos, direction);
    }

    public boolean m_276867_(BlockPos pos) {
        for (Direction direction : UPDATE_ORDER) if (m_46681_(pos.m_121945_(direction), direction) > 0) return true;
        return false;
    }

    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.m_45702_(), to = context.m_45693_();
        Vec3 delta = to.m_82546_(from);
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int stepX = (int) Math.signum(delta.f_82479_), stepY = (int) Math.signum(delta.f_82480_), stepZ = (int) Math.signum(delta.f_82481_);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(delta.f_82479_);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(delta.f_82480_);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(delta.f_82481_);
        double tMaxX = tDeltaX * (stepX > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x);
        double tMaxY = tDeltaY * (stepY > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y);
        double tMaxZ = tDeltaZ * (stepZ > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z);
        while (true) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockHitResult hit = clipBlock(pos, from, to, delta);
            if (hit != null) return hit;
            if (tMaxX > 1.0 && tMaxY > 1.0 && tMaxZ > 1.0) break;
            if (tMaxX < tMaxY && tMaxX < tMaxZ) {
                x += stepX;
                tMaxX += tDeltaX;
            } else if (tMaxY < tMaxZ) {
                y += stepY;
                tMaxY += tDeltaY;
            } else {
                z += stepZ;
                tMaxZ += tDeltaZ;
            }
        }
        Vec3 back = from.m_82546_(to);
        return BlockHitResult.m_82426_(to, Direction.m_122372_(back.f_82479_, back.f_82480_, back.f_82481_), BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    private BlockHitResult clipBlock(BlockPos pos, Vec3 from, Vec3 to, Vec3 delta) {
        // Any non-air block is hit as a full cube; Minecraft clips against each block's collision
        // shape.
        if (m_8055_(pos).m_60795_() || delta.m_82556_() < 1.0E-7) return null;
        AABB box = new AABB(pos);
        Vec3 start = from.m_82549_(delta.m_82490_(0.001));
        if (box.m_82393_(start.f_82479_, start.f_82480_, start.f_82481_)) {
            return new BlockHitResult(start, Direction.m_122372_(delta.f_82479_, delta.f_82480_, delta.f_82481_).m_122424_(), pos, true);
        }
        double[] time = {1.0};
        Direction face = box.clipFace(from, to, time);
        return face == null ? null : new BlockHitResult(from.m_82549_(delta.m_82490_(time[0])), face, pos, false);
    }

    // A plain blast: each block within the radius is destroyed where the power left at it (the radius less its
    // distance) overcomes its explosion resistance, as the game weighs it ((resistance + 0.3) * 0.3).
    public void m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        // interaction is ignored and entities are neither hurt nor pushed, unlike Minecraft, whose
        // explosions damage and knock back entities within twice the radius.
        explosions.add(new Blast(source, x, y, z, radius));
        if (f_46443_) return;
        for (BlockPos pos : BlockPos.m_121921_(new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius)).toList()) {
            double dx = pos.m_123341_() + 0.5 - x, dy = pos.m_123342_() + 0.5 - y, dz = pos.m_123343_() + 0.5 - z;
            BlockState state = m_8055_(pos);
            if (!state.m_60795_() && (state.m_60734_().m_7325_() + 0.3F) * 0.3F < radius - Math.sqrt(dx * dx + dy * dy + dz * dz)) m_46953_(pos, true, source);
        }
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }

    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entities.containsKey(entity.m_20148_())) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        UUID id = entity.m_20148_();
        entities.put(id, entity);
        entity.m_141960_(reason -> {
            entities.remove(id, entity);
            entity.m_141960_(EntityInLevelCallback.f_156799_);
        });
        return true;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity != except && entity.m_20191_().m_82381_(box) && predicate.test(entity)) found.add(entity);
        }
        return found;
    }

    public List<Entity> getEntities(Entity except, AABB box) {
        return m_6249_(except, box, entity -> !entity.m_5833_());
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box) && predicate.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        return m_6443_(type, box, predicate);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> !entity.m_5833_());
    }

    @SuppressWarnings("unchecked")
    public void tick() {
        gameTime++;
        // dayTime advances every tick; Minecraft advances it only while the doDaylightCycle game
        // rule is on.
        dayTime++;
        if (this instanceof ServerLevel serverLevel) {
            List<ScheduledTick> due = new ArrayList<>();
            for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
                ScheduledTick tick = it.next();
                if (tick.due <= gameTime) {
                    due.add(tick);
                    it.remove();
                }
            }
            for (ScheduledTick tick : due) {
                BlockState state = m_8055_(tick.pos);
                if (state.m_60713_(tick.block)) tick.block.m_213897_(state, serverLevel, tick.pos, f_46441_);
            }
        }
        for (Entity entity : List.copyOf(entities.values())) {
            if (entity.m_213877_()) continue;
            // Riders are ticked here like any other entity; Minecraft ticks a passenger from its
            // vehicle's tick instead.
            entity.m_8119_();
        }
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (blockEntity.m_58901_()) continue;
            BlockState state = m_8055_(blockEntity.m_58899_());
            if (!(state.m_60734_() instanceof EntityBlock entityBlock)) continue;
            BlockEntityTicker<BlockEntity> ticker = entityBlock.m_142354_(this, state, (BlockEntityType<BlockEntity>) blockEntity.m_58903_());
            if (ticker != null) ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
        }
    }
}
