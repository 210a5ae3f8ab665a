// Stand-in for Mekanism 10.4 ISpecialGear: client item extensions that give a custom armour model per armour type.
package mekanism.client.render.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public interface ISpecialGear extends IClientItemExtensions {
    ICustomArmor getGearModel(ArmorItem.Type type);
}
