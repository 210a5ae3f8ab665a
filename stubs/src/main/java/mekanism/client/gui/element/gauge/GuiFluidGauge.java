// Stand-in for Mekanism 10.4 GuiFluidGauge: a gauge on a fluid tank.
package mekanism.client.gui.element.gauge;

import mekanism.client.gui.GuiMekanism;
import mekanism.common.capabilities.fluid.BasicFluidTank;

import net.minecraft.network.chat.Component;

public class GuiFluidGauge extends GuiTankGauge<BasicFluidTank> {
    /**
     * The gauge type is ignored here, while Mekanism draws the gauge by it.
     */
    public GuiFluidGauge(ITankInfoHandler<BasicFluidTank> handler, GaugeType type, GuiMekanism<?> gui, int x, int y, int sizeX, int sizeY) {
        super(handler, gui, x, y, sizeX, sizeY);
    }

    @Override
    protected Component getName(BasicFluidTank tank) {
        return tank.getFluid().getDisplayName();
    }

    @Override
    protected long getAmount(BasicFluidTank tank) {
        return tank.getFluid().getAmount();
    }

    @Override
    protected long getCapacity(BasicFluidTank tank) {
        return tank.getCapacity();
    }
}
