/*
 * Runs a 15-by-15 item grid that, once its contents match a zodiac constellation recipe, locks
 * itself and plays a timed 180-tick crafting sequence before recording the recipe as completed.
 * The static tick drives everything: the server branch starts or advances crafting and syncs
 * state, while the other branch only advances a local tick counter for smooth visuals between
 * syncs. Crafting and completion state lives in two recipe ids that both lock the item handler.
 * Saved NBT, the update tag and the data packet all share one save/load path, so the client
 * mirrors server state exactly.
 */
package FentaRen.furyborn.blockentity;

import FentaRen.furyborn.recipe.FuryBornRecipeTypes;
import FentaRen.furyborn.recipe.ZodiacConstellationRecipe;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses supply the concrete block entity type; all crafting and sync logic lives here.
 */
public abstract class AbstractZodiacProjectorBlockEntity extends BlockEntity {
    public static final int GRID_SIZE = 15;
    /**
     * 15 * 15 = 225 slots, one per grid cell.
     */
    public static final int SLOT_COUNT = GRID_SIZE * GRID_SIZE;
    public static final int CRAFTING_DURATION = 180;
    /**
     * Pulse ticks are offsets into the 180-tick crafting run; each one both triggers a sound in
     * tickCrafting and centres a visual peak in getCraftingPulse.
     */
    private static final int ORBIT_PULSE_TICK = 36;
    private static final int COLLAPSE_START_TICK = 86;
    private static final int MERGE_PULSE_TICK = 132;
    private static final int FINAL_PULSE_TICK = 164;

    /**
     * The handler rejects inserts and extracts whenever isLocked is true, so a matched grid cannot
     * change mid-craft or after completion.
     */
    private final ItemStackHandler items = new ItemStackHandler(SLOT_COUNT) {
        @Override
        protected void onContentsChanged(int slot) {
            // Deserializing fires this callback per slot; the flag suppresses a mark-and-sync
            // storm while loading.
            if (!loadingItems) {
                setChangedAndSync();
            }
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return !isLocked();
        }

        @Override
        @NotNull
        public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            return isLocked() ? stack : super.insertItem(slot, stack, simulate);
        }

        @Override
        @NotNull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // Returns the empty stack instead of extracting, leaving the slot untouched.
            return isLocked() ? ItemStack.f_41583_ : super.extractItem(slot, amount, simulate);
        }
    };
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> items);

    private ResourceLocation craftingRecipeId;
    private ResourceLocation completedRecipeId;
    private int craftingTicks;
    /**
     * Long.MIN_VALUE marks that no projection has started yet.
     */
    private long projectedSinceGameTime = Long.MIN_VALUE;
    private boolean loadingItems;

    protected AbstractZodiacProjectorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, AbstractZodiacProjectorBlockEntity blockEntity) {
        // Here only the counter moves, capped at 180, so renderers can interpolate between the
        // server's syncs, which come every 10 ticks.
        if (level.f_46443_) {
            if (blockEntity.isCrafting()) {
                if (blockEntity.craftingTicks < CRAFTING_DURATION) {
                    blockEntity.craftingTicks++;
                }
            }
            return;
        }

        if (blockEntity.isCrafting()) {
            blockEntity.tickCrafting(level, pos);
        } else if (!blockEntity.isCompleted()) {
            blockEntity.tryStartCrafting(level, pos);
        }
    }

    public ItemStackHandler getItems() {
        return items;
    }

    public boolean isCrafting() {
        return craftingRecipeId != null;
    }

    public boolean isCompleted() {
        return completedRecipeId != null;
    }

    public boolean isLocked() {
        return isCrafting() || isCompleted();
    }

    public float getCraftingProgress(float partialTick) {
        if (!isCrafting()) {
            return isCompleted() ? 1.0F : 0.0F;
        }
        // Adds partialTick for smooth rendering and caps at 1; for example, 90 ticks with
        // partialTick 0.5 gives 90.5 / 180 ≈ 0.503.
        return Math.min(1.0F, (craftingTicks + partialTick) / CRAFTING_DURATION);
    }

    public int getCraftingTicks() {
        return craftingTicks;
    }

    /**
     * Returns the strongest of four triangular pulses; for example, at tick 30 the orbit pulse is
     * 1 - |30 - 36| / 12 = 0.5 and the others are 0.
     */
    public float getCraftingPulse(float partialTick) {
        if (!isCrafting()) {
            return 0.0F;
        }
        float tick = craftingTicks + partialTick;
        return Math.max(
                Math.max(pulseAt(tick, ORBIT_PULSE_TICK, 12.0F), pulseAt(tick, COLLAPSE_START_TICK, 14.0F)),
                Math.max(pulseAt(tick, MERGE_PULSE_TICK, 12.0F), pulseAt(tick, FINAL_PULSE_TICK, 14.0F))
        );
    }

    public long getProjectedSinceGameTime() {
        return projectedSinceGameTime;
    }

    public Optional<ZodiacConstellationRecipe> getProjectedRecipe() {
        // During crafting this projects the in-progress recipe, otherwise the completed one, or
        // empty if neither is set.
        return getRecipe(isCrafting() ? craftingRecipeId : completedRecipeId);
    }

    public Optional<ZodiacConstellationRecipe> getCompletedRecipe() {
        return getRecipe(completedRecipeId);
    }

    public Optional<ZodiacConstellationRecipe> getInputRecipe() {
        // Without a level there is no recipe manager to query.
        if (f_58857_ == null) {
            return Optional.empty();
        }

        // Returns the first recipe whose matches accepts the grid, so if several match, the recipe
        // manager's list order decides.
        return f_58857_.m_7465_()
                .m_44013_(FuryBornRecipeTypes.ZODIAC_CONSTELLATION_TYPE.get())
                .stream()
                .filter(recipe -> recipe.matches(items))
                .findFirst();
    }

    public void dropContents(Level level, BlockPos pos) {
        // Drops every non-empty slot's stack at the block position without clearing the handler.
        for (int slot = 0; slot < items.getSlots(); slot++) {
            ItemStack stack = items.getStackInSlot(slot);
            if (!stack.m_41619_()) {
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack);
            }
        }
    }

    private void tryStartCrafting(Level level, BlockPos pos) {
        ZodiacConstellationRecipe match = getInputRecipe().orElse(null);
        if (match == null) {
            return;
        }

        // Setting the id is what locks the grid; craftingTicks restarts at 0 for the sequence.
        craftingRecipeId = match.m_6423_();
        craftingTicks = 0;
        // Records the game time so renderers can tell how long the projection has been shown.
        projectedSinceGameTime = level.m_46467_();
        level.m_5594_(null, pos, SoundEvents.f_11736_, SoundSource.BLOCKS, 1.35F, 0.82F);
        setChangedAndSync();
    }

    private void tickCrafting(Level level, BlockPos pos) {
        // Incremented before the checks, so the first server tick of crafting is tick 1.
        craftingTicks++;
        if (craftingTicks == ORBIT_PULSE_TICK) {
            level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 1.1F, 0.82F);
        } else if (craftingTicks == COLLAPSE_START_TICK) {
            level.m_5594_(null, pos, SoundEvents.f_12376_, SoundSource.BLOCKS, 1.35F, 0.92F);
        } else if (craftingTicks == MERGE_PULSE_TICK) {
            level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 1.65F, 1.28F);
        } else if (craftingTicks == FINAL_PULSE_TICK) {
            level.m_5594_(null, pos, SoundEvents.f_12376_, SoundSource.BLOCKS, 1.6F, 1.18F);
        } else if (craftingTicks == CRAFTING_DURATION - 6) {
            level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 1.8F, 1.52F);
        }

        // At 180 the run ends; returning skips the periodic sync because finishCrafting syncs on
        // its own.
        if (craftingTicks >= CRAFTING_DURATION) {
            finishCrafting(level, pos);
            return;
        }

        // Intermediate progress is synced only every 10 ticks; the client fills the gaps itself.
        if (craftingTicks % 10 == 0) {
            setChangedAndSync();
        }
    }

    private void finishCrafting(Level level, BlockPos pos) {
        ResourceLocation recipeId = craftingRecipeId;
        // Completion is recorded only if the recipe still resolves by id; otherwise the grid
        // simply unlocks with no completed recipe, and matching can run again on the next tick.
        if (getRecipe(recipeId).isPresent()) {
            completedRecipeId = recipeId;
            level.m_5594_(null, pos, SoundEvents.f_11739_, SoundSource.BLOCKS, 1.65F, 1.28F);
            level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 2.0F, 1.82F);
        }

        // Clearing the crafting id and resetting ticks leaves only completedRecipeId, if set, to
        // keep the grid locked.
        craftingRecipeId = null;
        craftingTicks = 0;
        setChangedAndSync();
    }

    /**
     * Looks recipes up by id through a linear scan of this recipe type.
     */
    protected Optional<ZodiacConstellationRecipe> getRecipe(@Nullable ResourceLocation id) {
        if (f_58857_ == null || id == null) {
            return Optional.empty();
        }

        return f_58857_.m_7465_()
                .m_44013_(FuryBornRecipeTypes.ZODIAC_CONSTELLATION_TYPE.get())
                .stream()
                .filter(recipe -> recipe.m_6423_().equals(id))
                .findFirst();
    }

    protected void setChangedAndSync() {
        // Marks the entity dirty on both sides, but sends a block update with flags 3 only where
        // f_46443_ is false, the same check tick uses to pick its server branch.
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    private static float pulseAt(float tick, float center, float width) {
        // Triangle shape: 1 at center, falling linearly to 0 at width ticks away, and clamped at 0
        // beyond that.
        return Math.max(0.0F, 1.0F - Math.abs(tick - center) / width);
    }

    @Override
    @NotNull
    public AABB getRenderBoundingBox() {
        // Inflated 48 blocks in every direction so the projection is still rendered when the block
        // itself is off-screen.
        return new AABB(f_58858_).m_82400_(48.0D);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Items", items.serializeNBT());
        // Ticks are saved only alongside an active recipe; on load a missing key reads as 0.
        if (craftingRecipeId != null) {
            tag.m_128359_("CraftingRecipe", craftingRecipeId.toString());
            tag.m_128405_("CraftingTicks", craftingTicks);
        }
        if (completedRecipeId != null) {
            tag.m_128359_("CompletedRecipe", completedRecipeId.toString());
        }
        // Always written, even as Long.MIN_VALUE, so the reader takes this key over the fallback.
        tag.m_128356_("ProjectedSinceGameTime", projectedSinceGameTime);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Works on a copy and forces Size to 225, so older or odd saved sizes still deserialize
        // into the full grid.
        CompoundTag itemTag = tag.m_128469_("Items").m_6426_();
        itemTag.m_128405_("Size", SLOT_COUNT);
        loadingItems = true;
        // The finally block resets the flag even if deserialization throws, so later changes still
        // sync.
        try {
            items.deserializeNBT(itemTag);
        } finally {
            loadingItems = false;
        }
        // "MatchedRecipe" and "MatchedSinceGameTime" are read as fallbacks for older saved data
        craftingRecipeId = tag.m_128441_("CraftingRecipe") ? ResourceLocation.m_135820_(tag.m_128461_("CraftingRecipe")) : null;
        completedRecipeId = tag.m_128441_("CompletedRecipe")
                ? ResourceLocation.m_135820_(tag.m_128461_("CompletedRecipe"))
                : (tag.m_128441_("MatchedRecipe") ? ResourceLocation.m_135820_(tag.m_128461_("MatchedRecipe")) : null);
        // A missing CraftingTicks key reads as 0.
        craftingTicks = tag.m_128451_("CraftingTicks");
        projectedSinceGameTime = tag.m_128441_("ProjectedSinceGameTime")
                ? tag.m_128454_("ProjectedSinceGameTime")
                : (tag.m_128441_("MatchedSinceGameTime") ? tag.m_128454_("MatchedSinceGameTime") : Long.MIN_VALUE);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        // Reuses the full save format, so clients receive items, recipe ids and ticks.
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        // Applies the packet's tag through the same load path as saved data.
        m_142466_(packet.m_131708_());
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction side) {
        // Hands the same locked handler to any side, since the direction is ignored.
        if (capability == ForgeCapabilities.ITEM_HANDLER) {
            return itemHandler.cast();
        }
        return super.getCapability(capability, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating the handler stops other holders of it from using it once capabilities are
        // torn down.
        itemHandler.invalidate();
    }
}
