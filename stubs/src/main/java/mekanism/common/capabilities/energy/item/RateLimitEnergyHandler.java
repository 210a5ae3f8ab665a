// Stand-in for Mekanism 10.4 RateLimitEnergyHandler: an item's energy container, saved in the stack's NBT; external
// transfers are limited to the rate, manual and internal ones are not.
package mekanism.common.capabilities.energy.item;

import java.util.function.Predicate;
import java.util.function.Supplier;

import mekanism.api.AutomationType;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.math.FloatingLong;
import mekanism.common.capabilities.ItemCapabilityWrapper;
import mekanism.common.capabilities.energy.BasicEnergyContainer;
import mekanism.common.util.ItemDataUtils;

import net.minecraft.nbt.CompoundTag;

public class RateLimitEnergyHandler extends ItemCapabilityWrapper.ItemCapability {
    private final BasicEnergyContainer container;

    private RateLimitEnergyHandler(Supplier<FloatingLong> rate, Supplier<FloatingLong> capacity, Predicate<AutomationType> canExtract, Predicate<AutomationType> canInsert) {
        container = new BasicEnergyContainer(capacity, canExtract, canInsert, this::save) {
            @Override
            protected FloatingLong getRate(AutomationType automationType) {
                return automationType == AutomationType.EXTERNAL ? rate.get() : FloatingLong.MAX_VALUE;
            }
        };
    }

    public static RateLimitEnergyHandler create(Supplier<FloatingLong> rate, Supplier<FloatingLong> capacity, Predicate<AutomationType> canExtract, Predicate<AutomationType> canInsert) {
        return new RateLimitEnergyHandler(rate, capacity, canExtract, canInsert);
    }

    private CompoundTag tag() {
        return ItemDataUtils.child(ItemDataUtils.getDataMap(stack), "EnergyContainers");
    }

    @Override
    protected void load() {
        if (stack.m_41783_() != null && tag().m_128441_("0")) container.setEnergy(FloatingLong.parseFloatingLong(tag().m_128461_("0")));
    }

    private void save() {
        tag().m_128359_("0", container.getEnergy().toString());
    }

    public IEnergyContainer getEnergyContainer(int index) {
        return index == 0 ? container : null;
    }
}
