/*
 * Binds the zodiac crafting table menu to the shared zodiac projector screen base, passing the
 * menu, the player inventory and the title through unchanged.
 */
package FentaRen.furyborn.client.screen;

import FentaRen.furyborn.menu.ZodiacCraftingTableMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class ZodiacCraftingTableScreen extends AbstractZodiacProjectorScreen<ZodiacCraftingTableMenu> {
    public ZodiacCraftingTableScreen(ZodiacCraftingTableMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }
}
