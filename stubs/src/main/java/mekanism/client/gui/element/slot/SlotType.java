// Stand-in for Mekanism 10.4 SlotType: the look of a slot frame.
package mekanism.client.gui.element.slot;

public enum SlotType {
    NORMAL, INPUT, OUTPUT, POWER
}
