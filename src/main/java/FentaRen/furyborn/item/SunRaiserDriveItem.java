/*
 * A bare item class with nothing overridden.
 */
package FentaRen.furyborn.item;

import net.minecraft.world.item.Item;

public class SunRaiserDriveItem extends Item {
    public SunRaiserDriveItem(Item.Properties properties) {
        super(properties);
    }
}
