// Stand-in for Mekanism 10.4 RateLimitMultiTankGasHandler: an item's gas tanks, saved in the stack's NBT; each external
// transfer is limited to its tank's rate.
package mekanism.common.capabilities.chemical.item;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.chemical.ChemicalTankBuilder;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.capabilities.ItemCapabilityWrapper;
import mekanism.common.util.ItemDataUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;

public class RateLimitMultiTankGasHandler extends ItemCapabilityWrapper.ItemCapability implements IGasHandler {
    private final List<GasTankSpec> specs;
    private final List<IGasTank> tanks = new ArrayList<>();

    private RateLimitMultiTankGasHandler(List<GasTankSpec> specs) {
        this.specs = specs;
    }

    public static RateLimitMultiTankGasHandler create(List<GasTankSpec> specs) {
        return new RateLimitMultiTankGasHandler(specs);
    }

    private CompoundTag tag() {
        return ItemDataUtils.child(ItemDataUtils.getDataMap(stack), "GasTanks");
    }

    @Override
    protected void load() {
        for (GasTankSpec spec : specs) {
            // These tanks accept any gas, whereas Mekanism's tank spec also carries a gas
            // validator (the MekaSuit chestplate's tank takes only hydrogen), so this stub accepts
            // gases the real handler refuses.
            IGasTank tank = ChemicalTankBuilder.GAS.createAllValid(spec.capacity(), this::save);
            if (stack.m_41783_() != null) tank.deserializeNBT(tag().m_128469_(String.valueOf(tanks.size())));
            tanks.add(tank);
        }
    }

    @Override
    protected boolean canProcess(Capability<?> capability) {
        return capability == Capabilities.GAS_HANDLER;
    }

    private void save() {
        for (int i = 0; i < tanks.size(); i++) tag().m_128365_(String.valueOf(i), tanks.get(i).serializeNBT());
    }

    @Override
    public GasStack getChemicalInTank(int tank) {
        return tanks.get(tank).getStack();
    }

    @Override
    public GasStack insertChemical(GasStack stack, Action action) {
        for (int i = 0; i < tanks.size() && !stack.isEmpty(); i++) {
            long offered = Math.min(stack.getAmount(), specs.get(i).rate());
            long inserted = offered - tanks.get(i).insert(new GasStack(stack.getType(), offered), action, AutomationType.EXTERNAL).getAmount();
            if (inserted > 0) stack = stack.getAmount() == inserted ? GasStack.EMPTY : new GasStack(stack.getType(), stack.getAmount() - inserted);
        }
        return stack;
    }

    public record GasTankSpec(long rate, long capacity) {
    }
}
