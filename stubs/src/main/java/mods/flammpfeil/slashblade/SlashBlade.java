// Stand-in for SlashBlade's mod class: the loader constructs it ("slashblade" is loaded) and RegistryEvents, a mod-bus
// subscriber, registers the slashblade:slashblade item and the slash effect entity type.
package mods.flammpfeil.slashblade;

import mods.flammpfeil.slashblade.entity.EntitySlashEffect;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

@Mod(SlashBlade.MODID)
public class SlashBlade {
    public static final String MODID = "slashblade";

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class RegistryEvents {
        public static EntityType<EntitySlashEffect> SlashEffect;

        @SubscribeEvent
        public static void register(RegisterEvent event) {
            event.register(((ForgeRegistry<Item>) ForgeRegistries.ITEMS).getRegistryKey(), new ResourceLocation(MODID, "slashblade"),
                    () -> new ItemSlashBlade(new Item.Properties()));
            event.register(((ForgeRegistry<EntityType<?>>) ForgeRegistries.ENTITY_TYPES).getRegistryKey(), new ResourceLocation(MODID, "slash_effect"),
                    () -> SlashEffect = EntityType.Builder.<EntitySlashEffect>m_20704_(EntitySlashEffect::new, MobCategory.MISC).m_20699_(3.0F, 3.0F).m_20712_("slash_effect"));
        }
    }
}
