// Stand-in for Forge IForgeMenuType: menu types whose client menu is built from the server's extra data.
package net.minecraftforge.common.extensions;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.IContainerFactory;

public interface IForgeMenuType<T> {
    static <T> MenuType<T> create(IContainerFactory<T> factory) {
        return new MenuType<>(factory);
    }
}
