// Stand-in for Mekanism 10.4 GuiEnergyGauge: shows its handler's energy; the tooltip says how much is stored.
package mekanism.client.gui.element.gauge;

import java.util.List;

import mekanism.api.math.FloatingLong;
import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.element.GuiElement;

import net.minecraft.network.chat.Component;

public class GuiEnergyGauge extends GuiElement {
    private final IEnergyInfoHandler handler;

    /**
     * The gauge type is ignored here, while Mekanism uses it to pick the gauge's look.
     */
    public GuiEnergyGauge(IEnergyInfoHandler handler, GaugeType type, GuiMekanism<?> gui, int x, int y, int sizeX, int sizeY) {
        super(gui, x, y, sizeX, sizeY);
        this.handler = handler;
    }

    @Override
    protected List<Component> getTooltip() {
        FloatingLong energy = handler.getEnergy();
        return List.of(Component.m_237113_(energy.isZero() ? "Empty" : energy.longValue() + " / " + handler.getMaxEnergy().longValue() + " J"));
    }

    public interface IEnergyInfoHandler {
        FloatingLong getEnergy();

        FloatingLong getMaxEnergy();
    }
}
