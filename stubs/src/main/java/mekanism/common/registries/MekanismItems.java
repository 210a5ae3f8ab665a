// Stand-in for Mekanism 10.4 MekanismItems: the MekaSuit, the Meka-Tool and the module items, in the mekanism namespace.
package mekanism.common.registries;

import mekanism.common.Mekanism;
import mekanism.common.item.ItemModule;
import mekanism.common.item.gear.ItemMekaSuitArmor;
import mekanism.common.item.gear.ItemMekaTool;
import mekanism.common.registration.impl.ModuleRegistryObject;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MekanismItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, Mekanism.MODID);

    public static final RegistryObject<ItemMekaSuitArmor> MEKASUIT_HELMET = armor("mekasuit_helmet", ArmorItem.Type.HELMET);
    public static final RegistryObject<ItemMekaSuitArmor> MEKASUIT_BODYARMOR = armor("mekasuit_bodyarmor", ArmorItem.Type.CHESTPLATE);
    public static final RegistryObject<ItemMekaSuitArmor> MEKASUIT_PANTS = armor("mekasuit_pants", ArmorItem.Type.LEGGINGS);
    public static final RegistryObject<ItemMekaSuitArmor> MEKASUIT_BOOTS = armor("mekasuit_boots", ArmorItem.Type.BOOTS);
    public static final RegistryObject<ItemMekaTool> MEKA_TOOL = ITEMS.register("meka_tool", () -> new ItemMekaTool(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<ItemModule> MODULE_ENERGY = module("module_energy", MekanismModules.ENERGY_UNIT);
    public static final RegistryObject<ItemModule> MODULE_RADIATION_SHIELDING = module("module_radiation_shielding", MekanismModules.RADIATION_SHIELDING_UNIT);
    public static final RegistryObject<ItemModule> MODULE_LASER_DISSIPATION = module("module_laser_dissipation", MekanismModules.LASER_DISSIPATION_UNIT);
    public static final RegistryObject<ItemModule> MODULE_GRAVITATIONAL_MODULATING = module("module_gravitational_modulating", MekanismModules.GRAVITATIONAL_MODULATING_UNIT);

    /**
     * Only a stack size of one is set here; Mekanism also registers the MekaSuit pieces and the
     * Meka-Tool as fire-resistant.
     */
    private static RegistryObject<ItemMekaSuitArmor> armor(String name, ArmorItem.Type type) {
        return ITEMS.register(name, () -> new ItemMekaSuitArmor(type, new Item.Properties().m_41487_(1)));
    }

    private static RegistryObject<ItemModule> module(String name, ModuleRegistryObject<?> type) {
        return ITEMS.register(name, () -> new ItemModule(type, new Item.Properties()));
    }
}
