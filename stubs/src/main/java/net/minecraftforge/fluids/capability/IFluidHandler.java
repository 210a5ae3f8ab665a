// Stand-in for Forge IFluidHandler: tanks of fluid offered through the FLUID_HANDLER capability.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidHandler {
    enum FluidAction {
        EXECUTE;

        public boolean execute() {
            return this == EXECUTE;
        }
    }

    FluidStack getFluidInTank(int tank);

    int fill(FluidStack resource, FluidAction action);
}
