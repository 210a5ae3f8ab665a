/*
 * Stores one Forge fluid tank of 64,000 mB and offers it to other blocks through the fluid handler
 * capability on every side. Each content change runs setChangedAndSync, which marks the block
 * entity changed and pushes a block update. The tank is written under the "Fluid" key, and that
 * same tag builds the update packet, so the client copy is refreshed by the reader used when
 * loading.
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
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ZodiacFluidContainerBlockEntity extends BlockEntity {

    public static final int CAPACITY = 64_000;

    /**
     * Subclassed so that each real change, whether made through the capability or through drain
     * below, is saved and synced.
     */
    private final FluidTank tank = new FluidTank(CAPACITY) {
        @Override
        protected void onContentsChanged() {
            setChangedAndSync();
        }
    };

    /**
     * One instance serves every side; invalidateCaps invalidates it so cached holders stop
     * reaching the tank.
     */
    private final LazyOptional<IFluidHandler> fluidHandler = LazyOptional.of(() -> tank);

    public ZodiacFluidContainerBlockEntity(BlockPos pos, BlockState state) {
        super(FuryBornBlockEntities.ZODIAC_FLUID_CONTAINER.get(), pos, state);
    }

    public FluidStack getFluid() {
        return tank.getFluid();
    }

    /**
     * With EXECUTE, a non-empty drain fires onContentsChanged; SIMULATE only reports what would
     * come out.
     */
    public FluidStack drain(FluidStack resource, IFluidHandler.FluidAction action) {
        return tank.drain(resource, action);
    }

    private void setChangedAndSync() {
        m_6596_();
        // Skipped when no level is attached or f_46443_ is true; the unchanged state is sent as
        // both old and new with flag value 3.
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Fluid", tank.writeToNBT(new CompoundTag()));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        tank.readFromNBT(tag.m_128469_("Fluid"));
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        // Loads the packet tag through m_142466_, replacing the client tank with the server's
        // contents.
        this.m_142466_(packet.m_131708_());
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            return fluidHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        fluidHandler.invalidate();
    }
}
