// Stand-in for Mekanism 10.4 GaugeType: the look of a gauge.
package mekanism.client.gui.element.gauge;

public enum GaugeType {
    STANDARD
}
