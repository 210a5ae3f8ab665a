// Stand-in for Mekanism 10.4 Gas: a registered gas.
package mekanism.api.chemical.gas;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.attribute.ChemicalAttribute;
import mekanism.api.text.IHasTextComponent;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Gas implements IHasTextComponent {
    /**
     * Tint and attributes are dropped here; Mekanism's Gas keeps both and reports them.
     */
    public Gas(int tint, ChemicalAttribute... attributes) {
    }

    public boolean isEmptyType() {
        return this == MekanismAPI.EMPTY_GAS;
    }

    public ResourceLocation getRegistryName() {
        return isEmptyType() ? new ResourceLocation("mekanism", "empty") : MekanismAPI.gasRegistry().getKey(this);
    }

    @Override
    public Component getTextComponent() {
        ResourceLocation name = getRegistryName();
        return Component.m_237115_("gas." + name.m_135827_() + "." + name.m_135815_());
    }
}
