// Stand-in for Minecraft 1.20.1 MenuType (as Forge patches it to IForgeMenuType): builds its menu through its factory.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T> implements IForgeMenuType<T> {
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    public T create(int windowId, Inventory playerInv, @Nullable FriendlyByteBuf extraData) {
        return factory.create(windowId, playerInv, extraData);
    }
}
