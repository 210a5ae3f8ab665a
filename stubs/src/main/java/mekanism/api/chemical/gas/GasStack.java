// Stand-in for Mekanism 10.4 GasStack: a gas and an amount (mB).
package mekanism.api.chemical.gas;

import mekanism.api.MekanismAPI;
import mekanism.api.text.IHasTextComponent;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GasStack implements IHasTextComponent {
    public static final GasStack EMPTY = new GasStack(MekanismAPI.EMPTY_GAS, 0);

    private final Gas gas;
    private long amount;

    public GasStack(Gas gas, long amount) {
        this.gas = gas == null ? MekanismAPI.EMPTY_GAS : gas;
        this.amount = amount;
    }

    public Gas getType() {
        return isEmpty() ? MekanismAPI.EMPTY_GAS : gas;
    }

    public boolean isEmpty() {
        return this == EMPTY || gas.isEmptyType() || amount <= 0;
    }

    public long getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(long amount) {
        if (this == EMPTY) throw new IllegalStateException("Can't modify the empty stack.");
        this.amount = amount;
    }

    public void grow(long amount) {
        setAmount(this.amount + amount);
    }

    public void shrink(long amount) {
        setAmount(this.amount - amount);
    }

    public GasStack copy() {
        return isEmpty() ? EMPTY : new GasStack(gas, amount);
    }

    public boolean isTypeEqual(GasStack other) {
        return getType() == other.getType();
    }

    public CompoundTag write(CompoundTag tag) {
        tag.m_128359_("gasName", getType().getRegistryName().toString());
        tag.m_128356_("amount", getAmount());
        return tag;
    }

    public static GasStack readFromNBT(CompoundTag tag) {
        if (tag == null || !tag.m_128441_("gasName")) return EMPTY;
        Gas gas = MekanismAPI.gasRegistry().getValue(new ResourceLocation(tag.m_128461_("gasName")));
        GasStack stack = new GasStack(gas, tag.m_128454_("amount"));
        return stack.isEmpty() ? EMPTY : stack;
    }

    @Override
    public Component getTextComponent() {
        return getType().getTextComponent();
    }
}
