/*
 * A plain item that adds nothing to Item's behaviour.
 */
package FentaRen.furyborn.item;

import net.minecraft.world.item.Item;

public class HaloOfExolumenItem extends Item {
    public HaloOfExolumenItem(Item.Properties properties) {
        super(properties);
    }
}
