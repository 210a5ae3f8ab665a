// Stand-in for Forge FluidStack: a fluid, an amount in mB and an optional tag, saved to NBT.
package net.minecraftforge.fluids;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);
    private final Fluid fluid;
    private int amount;
    private CompoundTag tag;

    public FluidStack(Fluid fluid, int amount) {
        // A null fluid is accepted in this stub and the stack counts as empty; Forge's constructor
        // throws on a null fluid.
        this.fluid = fluid;
        this.amount = amount;
    }

    public FluidStack(Fluid fluid, int amount, CompoundTag tag) {
        this(fluid, amount);
        if (tag != null) this.tag = tag.m_6426_();
    }

    public static FluidStack loadFluidStackFromNBT(CompoundTag nbt) {
        if (nbt == null || !nbt.m_128441_("FluidName")) return EMPTY;
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(nbt.m_128461_("FluidName")));
        if (fluid == null) return EMPTY;
        return new FluidStack(fluid, nbt.m_128451_("Amount"), nbt.m_128441_("Tag") ? nbt.m_128469_("Tag") : null);
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        ResourceLocation key = ForgeRegistries.FLUIDS.getKey(fluid);
        nbt.m_128359_("FluidName", key == null ? "minecraft:empty" : key.toString());
        nbt.m_128405_("Amount", amount);
        if (tag != null) nbt.m_128365_("Tag", tag);
        return nbt;
    }

    public Fluid getFluid() {
        return isEmpty() ? Fluids.f_76191_ : fluid;
    }

    public boolean isEmpty() {
        return amount <= 0 || fluid == null || fluid == Fluids.f_76191_;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(int amount) {
        if (this == EMPTY) throw new IllegalStateException("Can't modify the empty stack.");
        this.amount = amount;
    }

    public void grow(int amount) {
        setAmount(this.amount + amount);
    }

    public void shrink(int amount) {
        setAmount(this.amount - amount);
    }

    public CompoundTag getTag() {
        return tag;
    }

    public Component getDisplayName() {
        ResourceLocation key = ForgeRegistries.FLUIDS.getKey(getFluid());
        return Component.m_237115_(key == null ? "fluid_type.minecraft.empty" : "fluid_type." + key.m_135827_() + "." + key.m_135815_());
    }

    public FluidStack copy() {
        return new FluidStack(getFluid(), getAmount(), tag);
    }

    public boolean isFluidEqual(FluidStack other) {
        return getFluid() == other.getFluid() && areFluidStackTagsEqual(this, other);
    }

    public static boolean areFluidStackTagsEqual(FluidStack stack1, FluidStack stack2) {
        return Objects.equals(stack1.tag, stack2.tag);
    }
}
