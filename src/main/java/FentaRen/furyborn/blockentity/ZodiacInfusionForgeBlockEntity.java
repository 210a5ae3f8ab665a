/*
 * Runs a timed multiblock infusion craft driven by `tick`. On the non-`f_46443_` side, each tick
 * rescans a ring of energy, fluid and gas container block entities three blocks out and caches
 * their totals. While idle, it matches the constellations completed by item containers in the
 * surrounding 5x5 grid against infusion recipes. A match whose result fits and whose resources the
 * ring covers has those resources drained and starts a craft; its recipe id, tick count, duration
 * and captured constellation links persist until the count reaches the duration, when the result
 * goes into the single output slot. Progress is mapped onto staggered per-constellation impact
 * moments, used for sounds here and for the partial-tick getters. The save tag doubles as the
 * update tag, so the other side mirrors crafting and resource state, advancing only the tick
 * counter itself.
 */
package FentaRen.furyborn.blockentity;

import FentaRen.furyborn.item.ZodiacConstellationItem;
import FentaRen.furyborn.menu.ZodiacInfusionForgeMenu;
import FentaRen.furyborn.recipe.FuryBornRecipeTypes;
import FentaRen.furyborn.recipe.ZodiacConstellationRecipe;
import FentaRen.furyborn.recipe.ZodiacInfusionRecipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import mekanism.api.Action;
import mekanism.api.chemical.gas.GasStack;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Also serves as the menu provider, handing itself to `ZodiacInfusionForgeMenu` so the menu reads
 * the same output handler and crafting state.
 */
public class ZodiacInfusionForgeBlockEntity extends BlockEntity implements MenuProvider {
    public static final int OUTPUT_SLOT = 0;
    /**
     * Equals the number of offsets accepted by `isResourceRingPosition`: the 7x7 square minus its
     * 5x5 interior, 49 - 25 = 24.
     */
    public static final int RESOURCE_RING_POSITIONS = 24;

    /**
     * Length in game ticks of the smoothstep fade computed by `getSkyProjectionFade`; at 48 ticks
     * in, the fade is 0.5.
     */
    private static final float SKY_PROJECTION_FADE_TICKS = 96.0F;
    /**
     * Constellation launches are spread evenly between `IMPACT_START` and `IMPACT_END`, expressed
     * as fractions of the whole craft's progress.
     */
    private static final float IMPACT_START = 0.18F;
    private static final float IMPACT_END = 0.82F;
    /**
     * Each constellation lands this fraction of its launch interval after launching, so flights
     * never overlap the next launch.
     */
    private static final float IMPACT_FLIGHT_RATIO = 0.78F;

    /**
     * Backing storage for the result. `isItemValid` returns false, so `insertItem` on this handler
     * refuses stacks; `finishCrafting` writes through `setStackInSlot` instead, which does not
     * consult validity. Every change marks the block entity dirty and pushes a block update.
     */
    private final ItemStackHandler output = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            setChangedAndSync();
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return false;
        }
    };
    /**
     * Capability-facing view of the output: insertion always hands the stack back untouched, while
     * extraction and limits delegate to the real handler, so automation can only pull results.
     */
    private final IItemHandler outputOnly = new IItemHandler() {
        @Override
        public int getSlots() {
            return 1;
        }

        @Override
        public @NotNull ItemStack getStackInSlot(int slot) {
            return output.getStackInSlot(slot);
        }

        @Override
        public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            return stack;
        }

        @Override
        public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
            return output.extractItem(slot, amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {
            return output.getSlotLimit(slot);
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return false;
        }
    };
    /**
     * Handed out by `getCapability` for the item-handler capability and invalidated in
     * `invalidateCaps`.
     */
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> outputOnly);

    /**
     * Non-null exactly while a craft runs; `isCrafting` tests only this field, and
     * `finishCrafting` and `load` reset it to null together with the tick fields.
     */
    private ResourceLocation craftingRecipeId;
    /**
     * On the crafting side this advances once per server tick; on the `f_46443_` side `tick`
     * advances it locally between the syncs sent every 10 ticks, capped at the duration.
     */
    private int craftingTicks;
    private int craftingDuration;
    /**
     * `Long.MIN_VALUE` is a sentinel meaning the fade has not begun; the first call to
     * `getSkyProjectionFade` on the `f_46443_` side latches the current game time here.
     */
    private long clientProjectionStartGameTime = Long.MIN_VALUE;
    /**
     * Snapshot taken when the craft starts, so visuals and impact timing stay fixed even if the
     * surrounding containers change mid-craft.
     */
    private final List<ConstellationLink> craftingLinks = new ArrayList<>();
    /**
     * Cached ring totals, replaced only when a rescan differs, so unchanged ticks send no update.
     */
    private ResourceContainerStatus resourceStatus = ResourceContainerStatus.empty();
    private final List<ResourceContainerLink> resourceLinks = new ArrayList<>();

    /**
     * Binds this block entity to the registered forge type from `FuryBornBlockEntities`.
     */
    public ZodiacInfusionForgeBlockEntity(BlockPos pos, BlockState state) {
        super(FuryBornBlockEntities.ZODIAC_INFUSION_FORGE.get(), pos, state);
    }

    /**
     * Static ticker. On the `f_46443_` side it only advances the animation counter. Otherwise it
     * refreshes the ring cache first, so the synced status is current, then either advances an
     * active craft or, when the output stack passes its `m_41619_` check, tries to start one. The
     * early return after `tickCrafting` means a finished craft cannot restart in the same tick.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ZodiacInfusionForgeBlockEntity blockEntity) {
        if (level.f_46443_) {
            // Stops at `craftingDuration`, so progress reads cannot pass 1 before the server's
            // finishing sync arrives.
            if (blockEntity.isCrafting() && blockEntity.craftingTicks < blockEntity.craftingDuration) {
                blockEntity.craftingTicks++;
            }

            return;
        }

        blockEntity.refreshResourceContainerCache();

        if (blockEntity.isCrafting()) {
            blockEntity.tickCrafting(level, pos);
            return;
        }

        if (blockEntity.output.getStackInSlot(OUTPUT_SLOT).m_41619_()) {
            blockEntity.tryStartCrafting(level, pos);
        }
    }

    public ItemStackHandler getOutput() {
        return output;
    }

    public boolean isCrafting() {
        return craftingRecipeId != null;
    }

    /**
     * Linear progress with partial-tick smoothing, clamped to 1. For example, 50 ticks plus a 0.5
     * partial tick over a 200-tick craft gives 50.5 / 200 = 0.2525. Returns 0 when idle or when
     * the duration is not positive, which avoids a division by zero.
     */
    public float getCraftingProgress(float partialTick) {
        if (!isCrafting() || craftingDuration <= 0) {
            return 0.0F;
        }

        return Math.min(1.0F, (craftingTicks + partialTick) / craftingDuration);
    }

    /**
     * Smoothstep ease-in measured from the first call on the `f_46443_` side: 24 ticks in gives a
     * progress of 0.25 and a result of 0.0625 * 2.5 = 0.15625. Elsewhere, or without a level, the
     * projection is fully shown at 1.
     */
    public float getSkyProjectionFade(float partialTick) {
        if (f_58857_ == null || !f_58857_.f_46443_) {
            return 1.0F;
        }

        long gameTime = f_58857_.m_46467_();
        if (clientProjectionStartGameTime == Long.MIN_VALUE) {
            clientProjectionStartGameTime = gameTime;
        }

        float progress = Math.min(1.0F, (gameTime - clientProjectionStartGameTime + partialTick) / SKY_PROJECTION_FADE_TICKS);
        return progress * progress * (3.0F - 2.0F * progress);
    }

    public int getCraftingTicks() {
        return craftingTicks;
    }

    public int getCraftingDuration() {
        return craftingDuration;
    }

    /**
     * Triangular pulse taking the strongest of a finale pulse and one pulse per captured link. The
     * finale is centred 18 ticks before the end with a half-width of 12; each impact pulse uses a
     * half-width of 8. For a 200-tick craft the finale centre is 182, so tick 188 gives 1 - 6/12 =
     * 0.5.
     */
    public float getCraftingPulse(float partialTick) {
        if (!isCrafting() || craftingDuration <= 0) {
            return 0.0F;
        }

        float tick = craftingTicks + partialTick;
        // Same tick as the finale sound in `tickCrafting`, so the visual pulse peaks with that
        // sound.
        float pulse = pulseAt(tick, Math.max(1.0F, craftingDuration - 18.0F), 12.0F);

        for (int i = 0; i < craftingLinks.size(); i++) {
            pulse = Math.max(pulse, pulseAt(tick, getConstellationImpactTick(i), 8.0F));
        }

        return pulse;
    }

    /**
     * Flight progress of constellation `index` out of `count`, eased with a fourth power. With 4
     * constellations the interval is 0.64 / 4 = 0.16, so index 1 launches at 0.34 and lands at
     * 0.34 + 0.1248 = 0.4648. At progress 0.4024 the linear value is 0.5, giving 0.0625. Values
     * before launch clamp to 0 and after landing to 1.
     */
    public static float getConstellationImpactProgress(float progress, int index, int count) {
        float interval = (IMPACT_END - IMPACT_START) / Math.max(1, count);
        float launch = IMPACT_START + interval * index;
        float impact = launch + interval * IMPACT_FLIGHT_RATIO;
        // The 0.001 floor guards the division if the flight span collapses.
        float value = Math.max(0.0F, Math.min(1.0F, (progress - launch) / Math.max(0.001F, impact - launch)));
        return value * value * value * value;
    }

    /**
     * Squared triangular pulse centred on the landing moment computed as in
     * `getConstellationImpactProgress`, with a half-width of 0.62 of an interval. With 4
     * constellations, index 1 peaks at 0.4648 with a half-width of 0.0992.
     */
    public static float getConstellationImpactPulse(float progress, int index, int count) {
        float interval = (IMPACT_END - IMPACT_START) / Math.max(1, count);
        float impact = IMPACT_START + interval * (index + IMPACT_FLIGHT_RATIO);
        // The 0.008 floor keeps the width positive for very large counts.
        float value = Math.max(0.0F, 1.0F - Math.abs(progress - impact) / Math.max(0.008F, interval * 0.62F));
        return value * value;
    }

    /**
     * While crafting, this returns an unmodifiable copy of the captured links. Otherwise it scans
     * the 5x5 grid around the forge, skipping the centre, and produces one link for each item
     * container whose `getCompletedRecipe` is present, in z-then-x order. With no level, the
     * result is empty.
     */
    public List<ConstellationLink> getConstellationLinks() {
        if (isCrafting() && !craftingLinks.isEmpty()) {
            return List.copyOf(craftingLinks);
        }

        List<ConstellationLink> links = new ArrayList<>();
        if (f_58857_ == null) {
            return links;
        }

        for (int z = -2; z <= 2; z++) {
            for (int x = -2; x <= 2; x++) {
                if (x == 0 && z == 0) {
                    continue;
                }

                BlockPos containerPos = f_58858_.m_7918_(x, 0, z);
                if (!(f_58857_.m_7702_(containerPos) instanceof ZodiacItemContainerBlockEntity container)) {
                    continue;
                }

                Optional<ZodiacConstellationRecipe> recipe = container.getCompletedRecipe();
                // The loop variables change each iteration and so cannot be captured by the
                // lambda; these effectively final copies can.
                int gridX = x;
                int gridZ = z;
                recipe.ifPresent(constellation -> links.add(new ConstellationLink(
                        new ZodiacInfusionRecipe.GridPos(gridX, gridZ),
                        containerPos,
                        constellation.m_6423_(),
                        ZodiacConstellationItem.createDisplayStack(constellation.m_6423_(), constellation.getColor()),
                        constellation.getColor(),
                        constellation.getStarSlots(),
                        constellation.getStarDisplayItems()
                )));
            }
        }

        return links;
    }

    /**
     * Spawns the output stack at the block position but does not clear the slot; the caller
     * decides what happens to the handler afterwards.
     */
    public void dropContents(Level level, BlockPos pos) {
        ItemStack stack = output.getStackInSlot(OUTPUT_SLOT);
        if (!stack.m_41619_()) {
            Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack);
        }
    }

    /**
     * Advances one tick, fires the finale sound at the same tick where `getCraftingPulse` peaks,
     * then any impact sounds due. The impact sounds play before the finish check, so an impact on
     * the final tick still sounds. Mid-craft, every tenth tick re-syncs so the other side's
     * locally advanced counter is corrected.
     */
    private void tickCrafting(Level level, BlockPos pos) {
        craftingTicks++;

        // For very short crafts the `max` keeps the finale on tick 1 instead of a tick that never
        // occurs.
        if (craftingTicks == Math.max(1, craftingDuration - 18)) {
            level.m_5594_(null, pos, SoundEvents.f_12376_, SoundSource.BLOCKS, 2.2F, 1.18F);
        }

        playConstellationImpactSounds(level, pos);

        if (craftingTicks >= craftingDuration) {
            finishCrafting(level, pos);
            return;
        }

        if (craftingTicks % 10 == 0) {
            setChangedAndSync();
        }
    }

    /**
     * The sequence is deliberate. Match a recipe, check that the output fits and that resources
     * exist, capture the links, re-check each container's completed constellation, and only then
     * drain resources and commit the craft state. Every check before `consumeResources` is
     * read-only, so a failed check leaves the ring untouched.
     */
    private void tryStartCrafting(Level level, BlockPos pos) {
        Map<ZodiacInfusionRecipe.GridPos, ResourceLocation> active = getActiveConstellationIds();
        if (active.isEmpty()) {
            return;
        }

        // Takes the first recipe of the infusion type, in recipe-manager order, whose
        // `getMatchingConstellations` accepts the active grid. The core constellation is supplied
        // per candidate, and the map that recipe returns becomes the layout used from here on.
        Optional<MatchedInfusionRecipe> match = level.m_7465_()
                .m_44013_(FuryBornRecipeTypes.ZODIAC_INFUSION_TYPE.get())
                .stream()
                .map(candidate -> candidate.getMatchingConstellations(withImplicitCoreConstellation(active, candidate))
                        .map(rotatedConstellations -> new MatchedInfusionRecipe(candidate, rotatedConstellations)))
                .flatMap(Optional::stream)
                .findFirst();

        if (match.isEmpty()) {
            return;
        }

        ZodiacInfusionRecipe recipe = match.get().recipe();
        if (!canFitOutput(recipe.getResult()) || !hasResources(recipe)) {
            return;
        }

        // Links are built from the matched layout, not the scanned one, so grid positions follow
        // what the recipe matched, including a core entry at (0, 0) when the recipe defines one.
        List<ConstellationLink> capturedLinks = createConstellationLinks(match.get().constellations());
        // Short-circuit order matters: validation runs first, so a stale container never causes
        // resources to be drained.
        if (!validateConstellationItems(match.get().constellations()) || !consumeResources(recipe)) {
            return;
        }

        // Rescans immediately so the cached status already reflects the drained amounts in the
        // sync sent below.
        refreshResourceContainerCache();
        craftingRecipeId = recipe.m_6423_();
        craftingTicks = 0;
        craftingDuration = recipe.getDuration();
        craftingLinks.clear();
        craftingLinks.addAll(capturedLinks);
        level.m_5594_(null, pos, SoundEvents.f_11738_, SoundSource.BLOCKS, 1.8F, 0.72F);
        setChangedAndSync();
    }

    /**
     * Fires two sounds at each link's impact tick. Pitch rises evenly across links from 0.74 to
     * 1.28; with 3 links the pitches are 0.74, 1.01 and 1.28. The second sound's pitch is 1.28
     * plus 0.18 of the first's.
     */
    private void playConstellationImpactSounds(Level level, BlockPos pos) {
        if (craftingDuration <= 0 || craftingLinks.isEmpty()) {
            return;
        }

        for (int i = 0; i < craftingLinks.size(); i++) {
            if (craftingTicks == getConstellationImpactTick(i)) {
                float pitch = 0.74F + (i / (float) Math.max(1, craftingLinks.size() - 1)) * 0.54F;
                level.m_5594_(null, pos, SoundEvents.f_11892_, SoundSource.BLOCKS, 1.55F, pitch);
                level.m_5594_(null, pos, SoundEvents.f_12089_, SoundSource.BLOCKS, 0.72F, 1.28F + pitch * 0.18F);
            }
        }
    }

    /**
     * Converts the impact moment of link `index` into a tick. With a 200-tick craft and 4 links,
     * index 0 lands at (0.18 + 0.16 * 0.78) * 200 = 60.96, rounded to 61. The result is clamped to
     * [2, duration - 8]; for a 5-tick craft the upper bound itself becomes 2.
     */
    private int getConstellationImpactTick(int index) {
        float interval = (IMPACT_END - IMPACT_START) / Math.max(1, craftingLinks.size());
        int tick = Math.round((IMPACT_START + interval * (index + IMPACT_FLIGHT_RATIO)) * craftingDuration);
        return Math.max(2, Math.min(Math.max(2, craftingDuration - 8), tick));
    }

    /**
     * Triangle of height 1 at `center`, falling to 0 at a distance of `width` and clamped at 0
     * beyond it.
     */
    private static float pulseAt(float tick, float center, float width) {
        return Math.max(0.0F, 1.0F - Math.abs(tick - center) / width);
    }

    /**
     * Looks up the recipe again by id. If it no longer resolves, the craft ends with no result or
     * sound. `setStackInSlot` replaces the slot contents. All crafting fields and links are reset
     * before syncing, so `isCrafting` turns false on both sides.
     */
    private void finishCrafting(Level level, BlockPos pos) {
        ZodiacInfusionRecipe recipe = getCraftingRecipe().orElse(null);
        if (recipe != null) {
            output.setStackInSlot(OUTPUT_SLOT, recipe.getResult());
            level.m_5594_(null, pos, SoundEvents.f_12513_, SoundSource.BLOCKS, 2.4F, 0.92F);
            level.m_5594_(null, pos, SoundEvents.f_11860_, SoundSource.BLOCKS, 2.8F, 1.34F);
        }

        craftingRecipeId = null;
        craftingTicks = 0;
        craftingDuration = 0;
        craftingLinks.clear();
        setChangedAndSync();
    }

    /**
     * Linear search of the infusion recipes for the stored id; empty without a level or when idle.
     */
    private Optional<ZodiacInfusionRecipe> getCraftingRecipe() {
        if (f_58857_ == null || craftingRecipeId == null) {
            return Optional.empty();
        }

        return f_58857_.m_7465_().m_44013_(FuryBornRecipeTypes.ZODIAC_INFUSION_TYPE.get())
                .stream()
                .filter(recipe -> recipe.m_6423_().equals(craftingRecipeId))
                .findFirst();
    }

    /**
     * Empty stack when idle or when the stored id matches no recipe.
     */
    public ItemStack getCraftingResultPreview() {
        return getCraftingRecipe().map(ZodiacInfusionRecipe::getResult).orElse(ItemStack.f_41583_);
    }

    /**
     * Keyed by grid offset, in the order `getConstellationLinks` returns. It is called only from
     * `tryStartCrafting` while idle, so the links come from a fresh grid scan, not the captured
     * snapshot.
     */
    private Map<ZodiacInfusionRecipe.GridPos, ResourceLocation> getActiveConstellationIds() {
        Map<ZodiacInfusionRecipe.GridPos, ResourceLocation> active = new LinkedHashMap<>();
        if (f_58857_ == null) {
            return active;
        }

        for (ConstellationLink link : getConstellationLinks()) {
            active.put(link.gridPos(), link.recipeId());
        }

        return active;
    }

    /**
     * The centre holds the forge, not an item container, so the scan never finds a constellation
     * at (0, 0). If the candidate recipe names one there, it is added as already satisfied. A copy
     * is made so the shared `active` map is not altered for the next candidate.
     */
    private Map<ZodiacInfusionRecipe.GridPos, ResourceLocation> withImplicitCoreConstellation(
            Map<ZodiacInfusionRecipe.GridPos, ResourceLocation> active,
            ZodiacInfusionRecipe recipe
    ) {
        ZodiacInfusionRecipe.GridPos corePos = new ZodiacInfusionRecipe.GridPos(0, 0);
        ResourceLocation coreConstellation = recipe.getConstellations().get(corePos);
        if (coreConstellation == null) {
            return active;
        }

        Map<ZodiacInfusionRecipe.GridPos, ResourceLocation> withCore = new LinkedHashMap<>(active);
        withCore.put(corePos, coreConstellation);
        return withCore;
    }

    /**
     * Resolves each matched id to its constellation recipe and builds a link whose container
     * position is the forge position offset by the grid cell. Ids with no constellation recipe are
     * dropped, so the list can be shorter than the map.
     */
    private List<ConstellationLink> createConstellationLinks(Map<ZodiacInfusionRecipe.GridPos, ResourceLocation> constellations) {
        List<ConstellationLink> links = new ArrayList<>();
        if (f_58857_ == null) {
            return links;
        }

        for (Map.Entry<ZodiacInfusionRecipe.GridPos, ResourceLocation> entry : constellations.entrySet()) {
            ZodiacConstellationRecipe constellation = getConstellationRecipe(entry.getValue()).orElse(null);
            if (constellation == null) {
                continue;
            }

            links.add(new ConstellationLink(
                    entry.getKey(),
                    f_58858_.m_7918_(entry.getKey().x(), 0, entry.getKey().z()),
                    constellation.m_6423_(),
                    ZodiacConstellationItem.createDisplayStack(constellation.m_6423_(), constellation.getColor()),
                    constellation.getColor(),
                    constellation.getStarSlots(),
                    constellation.getStarDisplayItems()
            ));
        }

        return links;
    }

    private Optional<ZodiacConstellationRecipe> getConstellationRecipe(ResourceLocation id) {
        if (f_58857_ == null) {
            return Optional.empty();
        }

        return f_58857_.m_7465_().m_44013_(FuryBornRecipeTypes.ZODIAC_CONSTELLATION_TYPE.get())
                .stream()
                .filter(recipe -> recipe.m_6423_().equals(id))
                .findFirst();
    }

    /**
     * Confirms that every non-core entry still has an item container at its offset whose completed
     * recipe has the matching id. It fails on the first mismatch, and also when there is no level.
     */
    private boolean validateConstellationItems(Map<ZodiacInfusionRecipe.GridPos, ResourceLocation> constellations) {
        if (f_58857_ == null) {
            return false;
        }

        for (Map.Entry<ZodiacInfusionRecipe.GridPos, ResourceLocation> entry : constellations.entrySet()) {
            if (entry.getKey().x() == 0 && entry.getKey().z() == 0) {
                continue;
            }

            BlockPos containerPos = f_58858_.m_7918_(entry.getKey().x(), 0, entry.getKey().z());
            if (!(f_58857_.m_7702_(containerPos) instanceof ZodiacItemContainerBlockEntity container)) {
                return false;
            }

            Optional<ZodiacConstellationRecipe> recipe = container.getCompletedRecipe();
            if (recipe.isEmpty() || !recipe.get().m_6423_().equals(entry.getValue())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns a copy with duplicated stacks, so callers cannot alter the cached fluid or gas
     * amounts.
     */
    public ResourceContainerStatus getResourceContainerStatus() {
        return copyStatus(resourceStatus);
    }

    public List<ResourceContainerLink> getResourceContainerLinks() {
        return List.copyOf(resourceLinks);
    }

    /**
     * Compares a fresh scan with the cache and syncs only on a difference. Without this check a
     * block update would be sent every server tick.
     */
    private void refreshResourceContainerCache() {
        ResourceContainerStatus newStatus = computeResourceContainerStatus();
        List<ResourceContainerLink> newLinks = computeResourceContainerLinks();
        if (sameStatus(resourceStatus, newStatus) && Objects.equals(resourceLinks, newLinks)) {
            return;
        }

        resourceStatus = copyStatus(newStatus);
        resourceLinks.clear();
        resourceLinks.addAll(newLinks);
        setChangedAndSync();
    }

    /**
     * Counts each container kind in the ring and totals its contents. Energy is summed into a
     * `long`; fluids and gases of the same type merge into one entry each, ordered by first
     * appearance in the ring scan.
     */
    private ResourceContainerStatus computeResourceContainerStatus() {
        if (f_58857_ == null) {
            return ResourceContainerStatus.empty();
        }

        long energy = 0L;
        int energyContainers = 0;
        for (ZodiacEnergyContainerBlockEntity container : getResourceRingEnergyContainers()) {
            energyContainers++;
            energy += container.getEnergyStored();
        }

        List<FluidStack> fluids = new ArrayList<>();
        int fluidContainers = 0;
        for (ZodiacFluidContainerBlockEntity container : getResourceRingFluidContainers()) {
            fluidContainers++;
            mergeFluid(fluids, container.getFluid());
        }

        List<GasStack> gases = new ArrayList<>();
        int gasContainers = 0;
        for (ZodiacGasContainerBlockEntity container : getResourceRingGasContainers()) {
            gasContainers++;
            mergeGas(gases, container.getGas());
        }

        return new ResourceContainerStatus(energyContainers, energy, fluidContainers, fluids, gasContainers, gases);
    }

    /**
     * Records the offset and kind of each resource container in ring-scan order. A position
     * holding any other block entity, or none, yields no link.
     */
    private List<ResourceContainerLink> computeResourceContainerLinks() {
        List<ResourceContainerLink> links = new ArrayList<>();
        if (f_58857_ == null) {
            return links;
        }

        forEachResourceRingPosition((x, z, blockEntity) -> {
            if (blockEntity instanceof ZodiacEnergyContainerBlockEntity) {
                links.add(new ResourceContainerLink(x, z, ResourceContainerKind.ENERGY));
            } else if (blockEntity instanceof ZodiacFluidContainerBlockEntity) {
                links.add(new ResourceContainerLink(x, z, ResourceContainerKind.FLUID));
            } else if (blockEntity instanceof ZodiacGasContainerBlockEntity) {
                links.add(new ResourceContainerLink(x, z, ResourceContainerKind.GAS));
            }
        });

        return links;
    }

    /**
     * Read-only pre-check covering energy, all fluid requirements together and all gas
     * requirements together.
     */
    private boolean hasResources(ZodiacInfusionRecipe recipe) {
        return hasEnergy(recipe.getEnergy()) && hasFluids(recipe.getFluids()) && hasGases(recipe.getGases());
    }

    /**
     * Drains in order: energy, then each fluid, then each gas. It returns false at the first
     * shortfall, without restoring what was already drained.
     */
    private boolean consumeResources(ZodiacInfusionRecipe recipe) {
        if (!consumeEnergy(recipe.getEnergy())) {
            return false;
        }

        for (ZodiacInfusionRecipe.FluidRequirement fluid : recipe.getFluids()) {
            if (!consumeFluid(fluid)) {
                return false;
            }
        }

        for (ZodiacInfusionRecipe.GasRequirement gas : recipe.getGases()) {
            if (!consumeGas(gas)) {
                return false;
            }
        }

        return true;
    }

    /**
     * True when the slot's stack passes its `m_41619_` check, or when it matches the result under
     * `m_150942_` and the combined count stays within the current stack's limit. For example, 60 +
     * 4 fits a limit of 64, but 62 + 4 does not.
     */
    private boolean canFitOutput(ItemStack result) {
        ItemStack current = output.getStackInSlot(OUTPUT_SLOT);
        return current.m_41619_()
                || (ItemStack.m_150942_(current, result)
                && current.m_41613_() + result.m_41613_() <= current.m_41741_());
    }

    /**
     * Sums stored energy across ring containers in scan order and returns as soon as the total
     * reaches the amount. Any non-positive requirement is satisfied outright.
     */
    private boolean hasEnergy(long amount) {
        if (amount <= 0L) {
            return true;
        }

        long stored = 0L;
        for (ZodiacEnergyContainerBlockEntity container : getResourceRingEnergyContainers()) {
            stored += container.getEnergyStored();
            if (stored >= amount) {
                return true;
            }
        }

        return false;
    }

    /**
     * Pulls from each container in scan order until satisfied. Each request is capped at
     * `Integer.MAX_VALUE` to fit the int parameter. Three containers holding 500 each and a cost
     * of 1200 are drained by 500, 500 and 200.
     */
    private boolean consumeEnergy(long amount) {
        long remaining = amount;
        for (ZodiacEnergyContainerBlockEntity container : getResourceRingEnergyContainers()) {
            if (remaining <= 0L) {
                return true;
            }

            int request = (int) Math.min(Integer.MAX_VALUE, remaining);
            remaining -= container.extractEnergy(request, false);
        }

        return remaining <= 0L;
    }

    /**
     * Totals the matching fluid, by type and tag, across all fluid containers against one
     * requirement, returning early once it is covered.
     */
    private boolean hasFluid(ZodiacInfusionRecipe.FluidRequirement requirement) {
        if (requirement.isEmpty()) {
            return true;
        }

        int stored = 0;
        FluidStack requiredStack = new FluidStack(requirement.getFluid(), requirement.amount());
        for (ZodiacFluidContainerBlockEntity container : getResourceRingFluidContainers()) {
            FluidStack stack = container.getFluid();
            if (sameFluid(stack, requiredStack)) {
                stored += stack.getAmount();
                if (stored >= requirement.amount()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks every requirement against one shared pool of copied container stacks, so requirements
     * that name the same fluid compete for it. With 1000 available and two requirements of 600,
     * the second finds only 400 left and fails. Copying keeps the real containers untouched.
     */
    private boolean hasFluids(List<ZodiacInfusionRecipe.FluidRequirement> requirements) {
        List<FluidStack> available = new ArrayList<>();
        for (ZodiacFluidContainerBlockEntity container : getResourceRingFluidContainers()) {
            FluidStack fluid = container.getFluid();
            if (!fluid.isEmpty()) {
                available.add(fluid.copy());
            }
        }

        for (ZodiacInfusionRecipe.FluidRequirement requirement : requirements) {
            int remaining = requirement.amount();
            FluidStack requiredStack = new FluidStack(requirement.getFluid(), requirement.amount());
            for (FluidStack fluid : available) {
                if (remaining <= 0) {
                    break;
                }

                if (sameFluid(fluid, requiredStack)) {
                    int used = Math.min(remaining, fluid.getAmount());
                    fluid.shrink(used);
                    remaining -= used;
                }
            }

            if (remaining > 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Drains matching containers in scan order, each asked for the full outstanding amount. The
     * amount actually drained is subtracted, so partial drains carry over to the next container.
     */
    private boolean consumeFluid(ZodiacInfusionRecipe.FluidRequirement requirement) {
        if (requirement.isEmpty()) {
            return true;
        }

        int remaining = requirement.amount();
        FluidStack requiredStack = new FluidStack(requirement.getFluid(), remaining);
        for (ZodiacFluidContainerBlockEntity container : getResourceRingFluidContainers()) {
            if (remaining <= 0) {
                return true;
            }

            FluidStack stack = container.getFluid();
            if (sameFluid(stack, requiredStack)) {
                FluidStack drained = container.drain(new FluidStack(requirement.getFluid(), remaining), IFluidHandler.FluidAction.EXECUTE);
                remaining -= drained.getAmount();
            }
        }

        return remaining <= 0;
    }

    /**
     * Gas counterpart of `hasFluid`; matching uses `isTypeEqual`, which ignores amounts.
     */
    private boolean hasGas(ZodiacInfusionRecipe.GasRequirement requirement) {
        if (requirement.isEmpty()) {
            return true;
        }

        long stored = 0L;
        GasStack requiredStack = new GasStack(requirement.getGas(), requirement.amount());
        for (ZodiacGasContainerBlockEntity container : getResourceRingGasContainers()) {
            GasStack stack = container.getGas();
            if (stack.isTypeEqual(requiredStack)) {
                stored += stack.getAmount();
                if (stored >= requirement.amount()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Gas counterpart of `hasFluids`, with the same shared pool of copies, so duplicate gas
     * requirements add up.
     */
    private boolean hasGases(List<ZodiacInfusionRecipe.GasRequirement> requirements) {
        List<GasStack> available = new ArrayList<>();
        for (ZodiacGasContainerBlockEntity container : getResourceRingGasContainers()) {
            GasStack gas = container.getGas();
            if (!gas.isEmpty()) {
                available.add(gas.copy());
            }
        }

        for (ZodiacInfusionRecipe.GasRequirement requirement : requirements) {
            long remaining = requirement.amount();
            GasStack requiredStack = new GasStack(requirement.getGas(), requirement.amount());
            for (GasStack gas : available) {
                if (remaining <= 0L) {
                    break;
                }

                if (gas.isTypeEqual(requiredStack)) {
                    long used = Math.min(remaining, gas.getAmount());
                    gas.shrink(used);
                    remaining -= used;
                }
            }

            if (remaining > 0L) {
                return false;
            }
        }

        return true;
    }

    /**
     * Gas counterpart of `consumeFluid`, subtracting what each `extract` call actually returned.
     */
    private boolean consumeGas(ZodiacInfusionRecipe.GasRequirement requirement) {
        if (requirement.isEmpty()) {
            return true;
        }

        long remaining = requirement.amount();
        GasStack requiredStack = new GasStack(requirement.getGas(), remaining);
        for (ZodiacGasContainerBlockEntity container : getResourceRingGasContainers()) {
            if (remaining <= 0L) {
                return true;
            }

            GasStack stack = container.getGas();
            if (stack.isTypeEqual(requiredStack)) {
                GasStack extracted = container.extract(remaining, Action.EXECUTE);
                remaining -= extracted.getAmount();
            }
        }

        return remaining <= 0L;
    }

    /**
     * Every energy container in the ring, in scan order; empty without a level.
     */
    private List<ZodiacEnergyContainerBlockEntity> getResourceRingEnergyContainers() {
        List<ZodiacEnergyContainerBlockEntity> containers = new ArrayList<>();
        if (f_58857_ == null) {
            return containers;
        }

        forEachResourceRingPosition((x, z, blockEntity) -> {
            if (blockEntity instanceof ZodiacEnergyContainerBlockEntity container) {
                containers.add(container);
            }
        });

        return containers;
    }

    private List<ZodiacFluidContainerBlockEntity> getResourceRingFluidContainers() {
        List<ZodiacFluidContainerBlockEntity> containers = new ArrayList<>();
        if (f_58857_ == null) {
            return containers;
        }

        forEachResourceRingPosition((x, z, blockEntity) -> {
            if (blockEntity instanceof ZodiacFluidContainerBlockEntity container) {
                containers.add(container);
            }
        });

        return containers;
    }

    private List<ZodiacGasContainerBlockEntity> getResourceRingGasContainers() {
        List<ZodiacGasContainerBlockEntity> containers = new ArrayList<>();
        if (f_58857_ == null) {
            return containers;
        }

        forEachResourceRingPosition((x, z, blockEntity) -> {
            if (blockEntity instanceof ZodiacGasContainerBlockEntity container) {
                containers.add(container);
            }
        });

        return containers;
    }

    /**
     * Visits the 24 ring offsets with z in the outer loop and x in the inner one, which fixes the
     * order that consumption and status entries follow. The block entity passed may be null. The
     * level is dereferenced directly, so callers check it first.
     */
    private void forEachResourceRingPosition(ResourceRingConsumer consumer) {
        for (int z = -3; z <= 3; z++) {
            for (int x = -3; x <= 3; x++) {
                if (!isResourceRingPosition(x, z)) {
                    continue;
                }

                consumer.accept(x, z, f_58857_.m_7702_(f_58858_.m_7918_(x, 0, z)));
            }
        }
    }

    private static boolean isResourceRingPosition(int x, int z) {
        // Accepts offsets on the border of the 7x7 square: (3, 1) and (-2, -3) qualify, while (2,
        // 2) does not.
        return x >= -3 && x <= 3 && z >= -3 && z <= 3 && (Math.abs(x) == 3 || Math.abs(z) == 3);
    }

    /**
     * Matches on fluid and tag only, not amount, so stacks of different sizes still count as the
     * same fluid.
     */
    private static boolean sameFluid(FluidStack stack, FluidStack requiredStack) {
        return stack.isFluidEqual(requiredStack) && FluidStack.areFluidStackTagsEqual(stack, requiredStack);
    }

    /**
     * Adds to an existing entry of the same fluid, or appends a copy. Copying means a later `grow`
     * never changes the container's own stack.
     */
    private static void mergeFluid(List<FluidStack> fluids, FluidStack fluid) {
        if (fluid.isEmpty()) {
            return;
        }

        for (FluidStack stored : fluids) {
            if (sameFluid(stored, fluid)) {
                stored.grow(fluid.getAmount());
                return;
            }
        }

        fluids.add(fluid.copy());
    }

    /**
     * Same merge rule as `mergeFluid`, matching on gas type.
     */
    private static void mergeGas(List<GasStack> gases, GasStack gas) {
        if (gas.isEmpty()) {
            return;
        }

        for (GasStack stored : gases) {
            if (stored.isTypeEqual(gas)) {
                stored.grow(gas.getAmount());
                return;
            }
        }

        gases.add(gas.copy());
    }

    /**
     * Callback for `forEachResourceRingPosition`, receiving the ring offset and whatever block
     * entity sits there.
     */
    private interface ResourceRingConsumer {
        void accept(int x, int z, @Nullable BlockEntity blockEntity);
    }

    /**
     * Marks the block entity dirty on both sides, but sends a block update only from the side
     * where `f_46443_` is false. Old and new state are passed the same, since only block entity
     * data changed.
     */
    private void setChangedAndSync() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public AABB getRenderBoundingBox() {
        // An unbounded box means the render bounds never exclude this block entity from being
        // drawn.
        return new AABB(
                Double.NEGATIVE_INFINITY,
                Double.NEGATIVE_INFINITY,
                Double.NEGATIVE_INFINITY,
                Double.POSITIVE_INFINITY,
                Double.POSITIVE_INFINITY,
                Double.POSITIVE_INFINITY
        );
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Output", output.serializeNBT());
        if (craftingRecipeId != null) {
            tag.m_128359_("CraftingRecipe", craftingRecipeId.toString());
            tag.m_128405_("CraftingTicks", craftingTicks);
            tag.m_128405_("CraftingDuration", craftingDuration);
            tag.m_128365_("CraftingLinks", writeLinks(craftingLinks));
        }
        tag.m_128365_("ResourceStatus", writeResourceStatus(resourceStatus));
        tag.m_128365_("ResourceLinks", writeResourceLinks(resourceLinks));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        output.deserializeNBT(tag.m_128469_("Output"));
        if (tag.m_128441_("CraftingRecipe")) {
            craftingRecipeId = new ResourceLocation(tag.m_128461_("CraftingRecipe"));
            craftingTicks = tag.m_128451_("CraftingTicks");
            craftingDuration = tag.m_128451_("CraftingDuration");
            craftingLinks.clear();
            craftingLinks.addAll(readLinks(tag.m_128437_("CraftingLinks", 10)));
        } else {
            craftingRecipeId = null;
            craftingTicks = 0;
            craftingDuration = 0;
            craftingLinks.clear();
        }
        // Missing status falls back to an empty status, and missing links to an empty list, so
        // older or partial tags still load.
        resourceStatus = tag.m_128441_("ResourceStatus")
                ? readResourceStatus(tag.m_128469_("ResourceStatus"))
                : ResourceContainerStatus.empty();
        resourceLinks.clear();
        if (tag.m_128441_("ResourceLinks")) {
            resourceLinks.addAll(readResourceLinks(tag.m_128437_("ResourceLinks", 10)));
        }
    }

    /**
     * Stores one compound per link with grid offset, container position as a long, recipe id,
     * icon, colour, star slots as an int array, and star items as a nested list.
     */
    private static ListTag writeLinks(List<ConstellationLink> links) {
        ListTag list = new ListTag();
        for (ConstellationLink link : links) {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("GridX", link.gridPos().x());
            tag.m_128405_("GridZ", link.gridPos().z());
            tag.m_128356_("ContainerPos", link.containerPos().m_121878_());
            tag.m_128359_("RecipeId", link.recipeId().toString());
            tag.m_128365_("Icon", link.icon().m_41739_(new CompoundTag()));
            tag.m_128405_("Color", link.color());
            int[] slots = link.starSlots().stream().mapToInt(Integer::intValue).toArray();
            tag.m_128385_("StarSlots", slots);
            tag.m_128365_("StarItems", writeItemStacks(link.starItems()));
            list.add(tag);
        }
        return list;
    }

    /**
     * Inverse of `writeLinks`, rebuilding each link field by field from its compound.
     */
    private static List<ConstellationLink> readLinks(ListTag list) {
        List<ConstellationLink> links = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            ZodiacInfusionRecipe.GridPos gridPos = new ZodiacInfusionRecipe.GridPos(tag.m_128451_("GridX"), tag.m_128451_("GridZ"));
            BlockPos containerPos = BlockPos.m_122022_(tag.m_128454_("ContainerPos"));
            ResourceLocation recipeId = new ResourceLocation(tag.m_128461_("RecipeId"));
            ItemStack icon = ItemStack.m_41712_(tag.m_128469_("Icon"));
            int color = tag.m_128451_("Color");
            // `toList` yields an unmodifiable list, matching the immutable lists the rest of the
            // class hands out.
            List<Integer> slots = Arrays.stream(tag.m_128465_("StarSlots")).boxed().toList();
            List<ItemStack> starItems = readItemStacks(tag.m_128437_("StarItems", 10));
            links.add(new ConstellationLink(gridPos, containerPos, recipeId, icon, color, slots, starItems));
        }
        return links;
    }

    /**
     * Serialises each stack into its own compound, keeping list order.
     */
    private static ListTag writeItemStacks(List<ItemStack> stacks) {
        ListTag list = new ListTag();
        for (ItemStack stack : stacks) {
            list.add(stack.m_41739_(new CompoundTag()));
        }
        return list;
    }

    /**
     * Inverse of `writeItemStacks`, preserving order.
     */
    private static List<ItemStack> readItemStacks(ListTag list) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            stacks.add(ItemStack.m_41712_(list.m_128728_(i)));
        }
        return stacks;
    }

    /**
     * Writes the container counts and energy directly. Empty fluid and gas stacks are skipped, so
     * the stored lists hold only real contents.
     */
    private static CompoundTag writeResourceStatus(ResourceContainerStatus status) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("EnergyContainers", status.energyContainers());
        tag.m_128356_("Energy", status.energy());
        tag.m_128405_("FluidContainers", status.fluidContainers());
        ListTag fluids = new ListTag();
        for (FluidStack fluid : status.fluids()) {
            if (!fluid.isEmpty()) {
                fluids.add(fluid.writeToNBT(new CompoundTag()));
            }
        }
        tag.m_128365_("Fluids", fluids);
        tag.m_128405_("GasContainers", status.gasContainers());
        ListTag gases = new ListTag();
        for (GasStack gas : status.gases()) {
            if (!gas.isEmpty()) {
                gases.add(gas.write(new CompoundTag()));
            }
        }
        tag.m_128365_("Gases", gases);
        return tag;
    }

    /**
     * Prefers the `Fluids` and `Gases` lists. When a list key is absent, it accepts a single
     * `Fluid` or `Gas` compound instead. Empty stacks are discarded either way.
     */
    private static ResourceContainerStatus readResourceStatus(CompoundTag tag) {
        List<FluidStack> fluids = new ArrayList<>();
        if (tag.m_128441_("Fluids")) {
            ListTag list = tag.m_128437_("Fluids", 10);
            for (int i = 0; i < list.size(); i++) {
                FluidStack fluid = FluidStack.loadFluidStackFromNBT(list.m_128728_(i));
                if (!fluid.isEmpty()) {
                    fluids.add(fluid);
                }
            }
        } else if (tag.m_128441_("Fluid")) {
            FluidStack fluid = FluidStack.loadFluidStackFromNBT(tag.m_128469_("Fluid"));
            if (!fluid.isEmpty()) {
                fluids.add(fluid);
            }
        }
        List<GasStack> gases = new ArrayList<>();
        if (tag.m_128441_("Gases")) {
            ListTag list = tag.m_128437_("Gases", 10);
            for (int i = 0; i < list.size(); i++) {
                GasStack gas = GasStack.readFromNBT(list.m_128728_(i));
                if (!gas.isEmpty()) {
                    gases.add(gas);
                }
            }
        } else if (tag.m_128441_("Gas")) {
            GasStack gas = GasStack.readFromNBT(tag.m_128469_("Gas"));
            if (!gas.isEmpty()) {
                gases.add(gas);
            }
        }
        return new ResourceContainerStatus(
                tag.m_128451_("EnergyContainers"),
                tag.m_128454_("Energy"),
                tag.m_128451_("FluidContainers"),
                fluids,
                tag.m_128451_("GasContainers"),
                gases
        );
    }

    /**
     * Stores each kind by enum name, so the values read back depend on the constant names of
     * `ResourceContainerKind`.
     */
    private static ListTag writeResourceLinks(List<ResourceContainerLink> links) {
        ListTag list = new ListTag();
        for (ResourceContainerLink link : links) {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("X", link.x());
            tag.m_128405_("Z", link.z());
            tag.m_128359_("Kind", link.kind().name());
            list.add(tag);
        }
        return list;
    }

    /**
     * Rebuilds links in stored order, dropping any entry whose kind name matches no enum constant.
     */
    private static List<ResourceContainerLink> readResourceLinks(ListTag list) {
        List<ResourceContainerLink> links = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            try {
                links.add(new ResourceContainerLink(
                        tag.m_128451_("X"),
                        tag.m_128451_("Z"),
                        ResourceContainerKind.valueOf(tag.m_128461_("Kind"))
                ));
            } catch (IllegalArgumentException ignored) {
                // Skip links with an unknown container kind.
            }
        }
        return links;
    }

    /**
     * Deep copy: stacks are duplicated and the lists wrapped as unmodifiable, so the cached status
     * can be shared without being changed.
     */
    private static ResourceContainerStatus copyStatus(ResourceContainerStatus status) {
        return new ResourceContainerStatus(
                status.energyContainers(),
                status.energy(),
                status.fluidContainers(),
                copyFluids(status.fluids()),
                status.gasContainers(),
                copyGases(status.gases())
        );
    }

    /**
     * Field-by-field equality. The stack lists are compared by position, so the same contents in a
     * different order count as changed.
     */
    private static boolean sameStatus(ResourceContainerStatus first, ResourceContainerStatus second) {
        return first.energyContainers() == second.energyContainers()
                && first.energy() == second.energy()
                && first.fluidContainers() == second.fluidContainers()
                && sameFluidStacks(first.fluids(), second.fluids())
                && first.gasContainers() == second.gasContainers()
                && sameGasStacks(first.gases(), second.gases());
    }

    /**
     * Copies every stack, then returns an unmodifiable list of the copies.
     */
    private static List<FluidStack> copyFluids(List<FluidStack> fluids) {
        List<FluidStack> copies = new ArrayList<>(fluids.size());
        for (FluidStack fluid : fluids) {
            copies.add(fluid.copy());
        }
        return List.copyOf(copies);
    }

    private static List<GasStack> copyGases(List<GasStack> gases) {
        List<GasStack> copies = new ArrayList<>(gases.size());
        for (GasStack gas : gases) {
            copies.add(gas.copy());
        }
        return List.copyOf(copies);
    }

    /**
     * Equal only when both lists have the same size and, position by position, the same amount and
     * the same fluid with the same tag.
     */
    private static boolean sameFluidStacks(List<FluidStack> first, List<FluidStack> second) {
        if (first.size() != second.size()) {
            return false;
        }

        for (int i = 0; i < first.size(); i++) {
            FluidStack firstStack = first.get(i);
            FluidStack secondStack = second.get(i);
            if (firstStack.getAmount() != secondStack.getAmount() || !sameFluid(firstStack, secondStack)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Gas equivalent of `sameFluidStacks`, comparing amount and type at each position.
     */
    private static boolean sameGasStacks(List<GasStack> first, List<GasStack> second) {
        if (first.size() != second.size()) {
            return false;
        }

        for (int i = 0; i < first.size(); i++) {
            GasStack firstStack = first.get(i);
            GasStack secondStack = second.get(i);
            if (firstStack.getAmount() != secondStack.getAmount() || !firstStack.isTypeEqual(secondStack)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /**
     * Builds the update packet from `m_5995_`, the same tag as the save.
     */
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * Applies the received tag through the normal load path, replacing local state wholesale.
     */
    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        m_142466_(packet.m_131708_());
    }

    /**
     * Exposes only the output-only item view, for every side including null; other capabilities
     * defer to the superclass.
     */
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction side) {
        if (capability == ForgeCapabilities.ITEM_HANDLER) {
            return itemHandler.cast();
        }

        return super.getCapability(capability, side);
    }

    /**
     * Invalidates the cached item handler along with the superclass capabilities, so holders of
     * the old optional see it as gone.
     */
    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        itemHandler.invalidate();
    }

    @Override
    public Component m_5446_() {
        // Translatable title shown for the menu.
        return Component.m_237115_("container.furyborn.zodiac_infusion_forge");
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        return new ZodiacInfusionForgeMenu(containerId, inventory, this);
    }

    /**
     * Pairs a recipe with the grid-to-constellation map it matched, so later steps use the layout
     * the recipe accepted.
     */
    private record MatchedInfusionRecipe(ZodiacInfusionRecipe recipe, Map<ZodiacInfusionRecipe.GridPos, ResourceLocation> constellations) {
    }

    /**
     * One constellation feeding the craft: its grid offset, the container's world position, the
     * constellation recipe id, a display icon, colour, and star slot and item data copied from
     * that recipe.
     */
    public record ConstellationLink(
            ZodiacInfusionRecipe.GridPos gridPos,
            BlockPos containerPos,
            ResourceLocation recipeId,
            ItemStack icon,
            int color,
            List<Integer> starSlots,
            List<ItemStack> starItems
    ) {
    }

    /**
     * Summary of the resource ring: a container count and a total per kind, with fluids and gases
     * merged by type.
     */
    public record ResourceContainerStatus(
            int energyContainers,
            long energy,
            int fluidContainers,
            List<FluidStack> fluids,
            int gasContainers,
            List<GasStack> gases
    ) {
        public static ResourceContainerStatus empty() {
            return new ResourceContainerStatus(0, 0L, 0, List.of(), 0, List.of());
        }

        /**
         * First merged fluid, as a copy, or the empty stack when there is none.
         */
        public FluidStack primaryFluid() {
            return fluids.isEmpty() ? FluidStack.EMPTY : fluids.get(0).copy();
        }

        /**
         * First merged gas, as a copy, or the empty stack when there is none.
         */
        public GasStack primaryGas() {
            return gases.isEmpty() ? GasStack.EMPTY : gases.get(0).copy();
        }
    }

    /**
     * Kinds recorded for ring links; the stored NBT holds these constant names.
     */
    public enum ResourceContainerKind {
        ENERGY,
        FLUID,
        GAS
    }

    /**
     * A ring container's x and z offset from the forge, together with its kind.
     */
    public record ResourceContainerLink(int x, int z, ResourceContainerKind kind) {
    }
}
