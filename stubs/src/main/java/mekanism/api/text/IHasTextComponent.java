// Stand-in for Mekanism 10.4 IHasTextComponent.
package mekanism.api.text;

import net.minecraft.network.chat.Component;

public interface IHasTextComponent {
    Component getTextComponent();
}
