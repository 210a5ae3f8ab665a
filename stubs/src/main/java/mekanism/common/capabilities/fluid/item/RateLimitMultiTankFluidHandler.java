// Stand-in for Mekanism 10.4 RateLimitMultiTankFluidHandler: an item's fluid tanks, saved in the stack's NBT; each
// external transfer is limited to its tank's rate.
package mekanism.common.capabilities.fluid.item;

import java.util.ArrayList;
import java.util.List;

import mekanism.common.capabilities.ItemCapabilityWrapper;
import mekanism.common.capabilities.fluid.BasicFluidTank;
import mekanism.common.util.ItemDataUtils;

import net.minecraft.nbt.CompoundTag;

/**
 * Unlike Mekanism's class, this stub is no fluid handler and offers no fill or drain; its tanks
 * are only read from and written to NBT.
 */
public class RateLimitMultiTankFluidHandler extends ItemCapabilityWrapper.ItemCapability {
    private final List<FluidTankSpec> specs;
    private final List<BasicFluidTank> tanks = new ArrayList<>();

    private RateLimitMultiTankFluidHandler(List<FluidTankSpec> specs) {
        this.specs = specs;
    }

    public static RateLimitMultiTankFluidHandler create(List<FluidTankSpec> specs) {
        return new RateLimitMultiTankFluidHandler(specs);
    }

    private CompoundTag tag() {
        return ItemDataUtils.child(ItemDataUtils.getDataMap(stack), "FluidTanks");
    }

    @Override
    protected void load() {
        for (FluidTankSpec spec : specs) {
            BasicFluidTank tank = BasicFluidTank.create(spec.capacity(), this::save);
            if (stack.m_41783_() != null) tank.deserializeNBT(tag().m_128469_(String.valueOf(tanks.size())));
            tanks.add(tank);
        }
    }

    private void save() {
        for (int i = 0; i < tanks.size(); i++) tag().m_128365_(String.valueOf(i), tanks.get(i).serializeNBT());
    }

    public record FluidTankSpec(int rate, int capacity) {
    }
}
