// Stand-in for Mekanism 10.4 GuiTankGauge: shows the tank its handler names; the tooltip gives the label (or the
// contents' name) and the amount.
package mekanism.client.gui.element.gauge;

import java.util.List;

import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.element.GuiElement;

import net.minecraft.network.chat.Component;

public abstract class GuiTankGauge<TANK> extends GuiElement {
    private final ITankInfoHandler<TANK> handler;
    private Component label;

    protected GuiTankGauge(ITankInfoHandler<TANK> handler, GuiMekanism<?> gui, int x, int y, int sizeX, int sizeY) {
        super(gui, x, y, sizeX, sizeY);
        this.handler = handler;
    }

    public void setLabel(Component label) {
        this.label = label;
    }

    protected abstract Component getName(TANK tank);

    protected abstract long getAmount(TANK tank);

    protected abstract long getCapacity(TANK tank);

    @Override
    protected List<Component> getTooltip() {
        TANK tank = handler.getTank();
        // The texts here are literal English, whereas Mekanism builds its tooltip from translated
        // language entries.
        if (getAmount(tank) <= 0) return label == null ? List.of(Component.m_237113_("Empty")) : List.of(label, Component.m_237113_("Empty"));
        return List.of(label == null ? getName(tank) : label, Component.m_237113_(getAmount(tank) + " / " + getCapacity(tank) + " mB"));
    }

    public interface ITankInfoHandler<TANK> {
        TANK getTank();

        int getTankIndex();
    }
}
