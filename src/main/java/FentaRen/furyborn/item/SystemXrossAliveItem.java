/*
 * An item with no custom behaviour of its own.
 */
package FentaRen.furyborn.item;

import net.minecraft.world.item.Item;

public class SystemXrossAliveItem extends Item {
    public SystemXrossAliveItem(Item.Properties properties) {
        super(properties);
    }
}
