/*
 * A plain item with no behaviour beyond Item's.
 */
package FentaRen.furyborn.item;

import net.minecraft.world.item.Item;

public class RoadBikeBitItem extends Item {
    public RoadBikeBitItem(Item.Properties properties) {
        super(properties);
    }
}
