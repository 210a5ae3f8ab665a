/*
 * Client screen for ZodiacItemContainerMenu that adds nothing itself and passes menu, inventory
 * and title to AbstractZodiacProjectorScreen.
 */
package FentaRen.furyborn.client.screen;

import FentaRen.furyborn.menu.ZodiacItemContainerMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class ZodiacItemContainerScreen extends AbstractZodiacProjectorScreen<ZodiacItemContainerMenu> {
    public ZodiacItemContainerScreen(ZodiacItemContainerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }
}
