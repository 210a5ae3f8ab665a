/*
 * Holds one energy buffer capped at CAPACITY, reachable through the Forge energy capability and
 * through two direct methods. Every real transfer that moves a positive amount marks the entity
 * changed and, on the server, sends a block update. Clients then receive the stored amount through
 * the update tag and data packet. Saving and loading use the "Energy" int tag, and loading clamps
 * it into range.
 */
package FentaRen.furyborn.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 黄道能量容器方块实体：通过 Forge 能量能力对外提供能量存储，供注入锻炉抽取。
 */
public class ZodiacEnergyContainerBlockEntity extends BlockEntity {

    /**
     * 100,000,000 sits well inside int range, so the stored amount and the saved int cannot
     * overflow.
     */
    public static final int CAPACITY = 100_000_000;

    private final Storage energy = new Storage();

    /**
     * Wraps the same Storage instance. invalidateCaps invalidates it, so neighbours holding it can
     * tell the capability is gone.
     */
    private final LazyOptional<IEnergyStorage> energyHandler = LazyOptional.of(() -> energy);

    public ZodiacEnergyContainerBlockEntity(BlockPos pos, BlockState state) {
        super(FuryBornBlockEntities.ZODIAC_ENERGY_CONTAINER.get(), pos, state);
    }

    public int getEnergyStored() {
        return energy.getEnergyStored();
    }

    public int extractEnergy(int maxExtract, boolean simulate) {
        return energy.extractEnergy(maxExtract, simulate);
    }

    /**
     * Marks the chunk as changed for saving. On the server only, it also sends a block update with
     * an unchanged state, which pushes the update tag to clients. Without it, the client's copy of
     * the amount goes stale.
     */
    private void setChangedAndSync() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("Energy", energy.getEnergyStored());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A missing key reads as 0. Out-of-range values are clamped by Storage.load; for example,
        // 150,000,000 becomes 100,000,000 and -5 becomes 0.
        energy.load(tag.m_128451_("Energy"));
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        // The update tag reuses the save path, so the client gets the same "Energy" key that load
        // reads.
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        // The client runs the full load path on the packet's tag, including the clamp.
        this.m_142466_(packet.m_131708_());
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return energyHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        energyHandler.invalidate();
    }

    private class Storage extends EnergyStorage {
        Storage() {
            super(CAPACITY);
        }

        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // Passing through changed means any real transfer from another mod's side also
            // triggers a sync.
            return changed(super.receiveEnergy(maxReceive, simulate), simulate);
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            return changed(super.extractEnergy(maxExtract, simulate), simulate);
        }

        private void load(int stored) {
            // Writes EnergyStorage's protected fields directly and bypasses changed(). Loading
            // from saved data or a packet therefore never starts another sync.
            energy = Math.max(0, Math.min(capacity, stored));
        }

        private int changed(int amount, boolean simulate) {
            // Simulated and zero-amount transfers do not sync. For example, extractEnergy(500,
            // true) can return up to 500 with no update sent.
            if (amount > 0 && !simulate) {
                setChangedAndSync();
            }
            return amount;
        }
    }
}
