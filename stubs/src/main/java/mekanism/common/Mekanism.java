// Stand-in for Mekanism 10.4's @Mod class: the loader constructs it like FuryBorn; it registers Mekanism's gear items
// and modules and, at common setup, which modules its gear takes.
package mekanism.common;

import java.util.List;

import mekanism.common.content.gear.ModuleHelper;
import mekanism.common.item.gear.ItemMekaSuitArmor;
import mekanism.common.registries.MekanismItems;
import mekanism.common.registries.MekanismModules;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegistryObject;

@Mod(Mekanism.MODID)
public class Mekanism {
    public static final String MODID = "mekanism";
    public static final KeySync keyMap = new KeySync();

    public Mekanism() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        MekanismItems.ITEMS.register(modBus);
        MekanismModules.MODULES.register(modBus);
        modBus.register(this);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        // This stub gives the MekaSuit pieces only the energy, radiation, laser-dissipation and
        // (body only) gravitational units, and the Meka-Tool only the energy unit; Mekanism's gear
        // takes many more.
        ModuleHelper helper = ModuleHelper.get();
        for (RegistryObject<ItemMekaSuitArmor> armor : List.of(MekanismItems.MEKASUIT_HELMET, MekanismItems.MEKASUIT_BODYARMOR, MekanismItems.MEKASUIT_PANTS, MekanismItems.MEKASUIT_BOOTS)) {
            helper.setSupported(armor.get(), MekanismModules.ENERGY_UNIT, MekanismModules.RADIATION_SHIELDING_UNIT, MekanismModules.LASER_DISSIPATION_UNIT);
        }
        helper.setSupported(MekanismItems.MEKASUIT_BODYARMOR.get(), MekanismModules.GRAVITATIONAL_MODULATING_UNIT);
        helper.setSupported(MekanismItems.MEKA_TOOL.get(), MekanismModules.ENERGY_UNIT);
    }
}
