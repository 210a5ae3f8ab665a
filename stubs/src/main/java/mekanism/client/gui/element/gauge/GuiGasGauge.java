// Stand-in for Mekanism 10.4 GuiGasGauge: a gauge on a gas tank.
package mekanism.client.gui.element.gauge;

import mekanism.api.chemical.gas.IGasTank;
import mekanism.client.gui.GuiMekanism;

import net.minecraft.network.chat.Component;

public class GuiGasGauge extends GuiTankGauge<IGasTank> {
    /**
     * The gauge type is ignored here; Mekanism draws the gauge by it.
     */
    public GuiGasGauge(ITankInfoHandler<IGasTank> handler, GaugeType type, GuiMekanism<?> gui, int x, int y, int sizeX, int sizeY) {
        super(handler, gui, x, y, sizeX, sizeY);
    }

    @Override
    protected Component getName(IGasTank tank) {
        return tank.getStack().getTextComponent();
    }

    @Override
    protected long getAmount(IGasTank tank) {
        return tank.getStack().getAmount();
    }

    @Override
    protected long getCapacity(IGasTank tank) {
        return tank.getCapacity();
    }
}
