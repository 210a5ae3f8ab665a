/*
 * Holds one Mekanism gas tank of 64,000 units and exposes it as Mekanism's gas handler capability
 * on every side. The tank's change listener marks the block entity changed and sends a block
 * update. Contents are saved under the "Gas" key; the update tag and packet reuse that writer, and
 * incoming packets are read through the normal loader.
 */
package FentaRen.furyborn.blockentity;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.chemical.ChemicalTankBuilder;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.common.capabilities.Capabilities;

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
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 黄道气体容器方块实体。
 * <p>
 * 通过 Mekanism 的气体能力对外提供气体槽。
 */
public class ZodiacGasContainerBlockEntity extends BlockEntity {

    public static final long CAPACITY = 64_000L;

    /**
     * createAllValid accepts any gas; the method reference is the tank's change listener, so
     * inserts and extractions that alter the stack trigger saving and syncing.
     */
    private final IGasTank tank = ChemicalTankBuilder.GAS.createAllValid(
            CAPACITY,
            this::setChangedAndSync
    );

    /**
     * Built lazily and shared by all sides; invalidateCaps must invalidate it once the block
     * entity is removed.
     */
    private final LazyOptional<IGasHandler> gasHandler = LazyOptional.of(() -> (IGasHandler) tank);

    public ZodiacGasContainerBlockEntity(BlockPos pos, BlockState state) {
        super(FuryBornBlockEntities.ZODIAC_GAS_CONTAINER.get(), pos, state);
    }

    public GasStack getGas() {
        return tank.getStack();
    }

    /**
     * Extracts as INTERNAL automation; action chooses between a simulated and a real removal, and
     * only a real one reaches the listener.
     */
    public GasStack extract(long amount, Action action) {
        return tank.extract(amount, action, AutomationType.INTERNAL);
    }

    private void setChangedAndSync() {
        m_6596_();
        // Runs the update only with a level present and f_46443_ false, passing the same state as
        // old and new with flag value 3.
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Gas", tank.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        tank.deserializeNBT(tag.m_128469_("Gas"));
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        // Same tag as saving, so the initial client data already carries the "Gas" entry that
        // m_142466_ reads.
        m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        // The packet's tag goes through the normal loader, so the client tank is overwritten with
        // the server's gas.
        this.m_142466_(packet.m_131708_());
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == Capabilities.GAS_HANDLER) {
            return gasHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        gasHandler.invalidate();
    }
}
