/*
 * Declares the SlashBlade content under the "furyborn" namespace: two special effects, one slash
 * art and two entity types, all held in DeferredRegisters. register attaches those registers to
 * the given mod bus and subscribes static handler classes on the Forge game bus. The other methods
 * expose the PhantomTrapBlade and BlackGeneralBlade stacks for a creative tab and a drop list.
 * SafeSlashBlade only calls into this class when SlashBlade is loaded.
 */
package FentaRen.furyborn.compat.slash_blade;

import FentaRen.furyborn.compat.slash_blade.event.SATransferHandler;
import FentaRen.furyborn.compat.slash_blade.sa.BlackGeneralStrike;
import FentaRen.furyborn.compat.slash_blade.se.BlackGeneralTrapSpecialEffect;
import FentaRen.furyborn.compat.slash_blade.se.PhantomTrapSpecialEffect;
import FentaRen.furyborn.entity.BlackSlashEffectEntity;
import FentaRen.furyborn.entity.TrapBladeEntity;

import java.util.List;

import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;
import mods.flammpfeil.slashblade.slasharts.SlashArts;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class WrappedSlashBladeRegistry {

    public final static DeferredRegister<SpecialEffect> SPECIAL_EFFECTS = DeferredRegister.create(SpecialEffect.REGISTRY_KEY, "furyborn");
    public final static DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "furyborn");
    public final static DeferredRegister<SlashArts> SLASH_ARTS = DeferredRegister.create(SlashArts.REGISTRY_KEY, "furyborn");
    public static final RegistryObject<SpecialEffect> PHANTOM_TRAP =
            SPECIAL_EFFECTS.register("phantom_trap", PhantomTrapSpecialEffect::new);
    public static final RegistryObject<SpecialEffect> BLACK_GENERAL_TRAP =
            SPECIAL_EFFECTS.register("black_general_trap", BlackGeneralTrapSpecialEffect::new);
    public static final RegistryObject<SlashArts> BLACK_GENERAL_STRIKE =
            SLASH_ARTS.register("black_general_strike", BlackGeneralStrike::new);

    /**
     * Both entity types are MISC, tracked up to 128 blocks, synced every tick and sent velocity
     * updates. They differ only in the m_20699_ arguments: 1.0F here and 3.0F for
     * black_slash_effect.
     */
    public static final RegistryObject<EntityType<TrapBladeEntity>> TRAP_BLADE =
            ENTITIES.register("trap_blade", () ->
                    EntityType.Builder.<TrapBladeEntity>m_20704_(TrapBladeEntity::new, MobCategory.MISC)
                            .m_20699_(1.0F, 1.0F)
                            .setTrackingRange(128)
                            .setUpdateInterval(1)
                            .setShouldReceiveVelocityUpdates(true)
                            .m_20712_("trap_blade"));

    public static final RegistryObject<EntityType<BlackSlashEffectEntity>> BLACK_SLASH_EFFECT =
            ENTITIES.register("black_slash_effect", () ->
                    EntityType.Builder.<BlackSlashEffectEntity>m_20704_(BlackSlashEffectEntity::new, MobCategory.MISC)
                            .m_20699_(3.0F, 3.0F)
                            .setTrackingRange(128)
                            .setUpdateInterval(1)
                            .setShouldReceiveVelocityUpdates(true)
                            .m_20712_("black_slash_effect"));

    /**
     * The DeferredRegisters must be attached to the mod bus here. Until that happens,
     * RegistryObject.get() calls on their entries, such as in WrappedSlashBladeClient, have
     * nothing to return.
     */
    public static void register(IEventBus eventBus) {
        SPECIAL_EFFECTS.register(eventBus);
        ENTITIES.register(eventBus);
        SLASH_ARTS.register(eventBus);

        // These register static handler classes on the Forge game bus, separate from the mod bus
        // passed in.
        MinecraftForge.EVENT_BUS.register(PhantomTrapSpecialEffect.class);
        MinecraftForge.EVENT_BUS.register(BlackGeneralStrike.class);
        MinecraftForge.EVENT_BUS.register(SATransferHandler.class);
        MinecraftForge.EVENT_BUS.register(PhantomTrapBlade.class);
    }

    public static void addItemsToTab(CreativeModeTab.Output output) {
        // Adds the PhantomTrapBlade stack first, then the BlackGeneralBlade stack.
        output.m_246342_(PhantomTrapBlade.get());
        output.m_246342_(BlackGeneralBlade.get());
    }

    public static List<ItemStack> getRobyteRebellionDrops() {
        // List.of returns a fixed-size list, so callers cannot add to or remove from it.
        return List.of(
                PhantomTrapBlade.get(),
                BlackGeneralBlade.get());
    }
}
