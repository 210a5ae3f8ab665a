/*
 * Registers the mod's entity types through a deferred register and, on the mod event bus, supplies
 * attribute sets for the two living mobs. ROBYTE and ROBIX are monsters whose attributes come from
 * RobyteEntity.createAttributes and from vanilla's default monster attributes. The halo effect and
 * the two laser types are MISC entities that get no attributes.
 */
package FentaRen.furyborn.entity;

import FentaRen.furyborn.Furyborn;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = Furyborn.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class FuryBornEntityTypes {
    /**
     * Entries exist only once this register is attached to a mod event bus, and calling get() on
     * one of them before registry creation throws.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, Furyborn.MODID);

    /**
     * Hitbox 1.0 wide and 2.5 tall; the final string is the id the built type is created with.
     */
    public static final RegistryObject<EntityType<RobyteEntity>> ROBYTE = ENTITY_TYPES.register("robyte",
            () -> EntityType.Builder.<RobyteEntity>m_20704_(RobyteEntity::new, MobCategory.MONSTER).m_20699_(1.0F, 2.5F).m_20712_("robyte"));
    // Nothing in the mod says more of the Robix than its spawn egg: a plain hostile mob
    public static final RegistryObject<EntityType<Monster>> ROBIX = ENTITY_TYPES.register("robix",
            () -> EntityType.Builder.<Monster>m_20704_((type, level) -> new Monster(type, level) {}, MobCategory.MONSTER).m_20699_(0.6F, 1.8F).m_20712_("robix"));
    /**
     * A 1×1 MISC entity, so it is never counted against monster spawn limits.
     */
    public static final RegistryObject<EntityType<HaloEffectEntity>> HALO_EFFECT = ENTITY_TYPES.register("halo_effect",
            () -> EntityType.Builder.<HaloEffectEntity>m_20704_(HaloEffectEntity::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_("halo_effect"));
    /**
     * Both laser types share a 0.5 × 0.5 box.
     */
    public static final RegistryObject<EntityType<RobyteLaserEntity>> ROBYTE_LASER = ENTITY_TYPES.register("robyte_laser",
            () -> EntityType.Builder.<RobyteLaserEntity>m_20704_(RobyteLaserEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("robyte_laser"));
    public static final RegistryObject<EntityType<RobyteBitLaserEntity>> ROBYTE_BIT_LASER = ENTITY_TYPES.register("robyte_bit_laser",
            () -> EntityType.Builder.<RobyteBitLaserEntity>m_20704_(RobyteBitLaserEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("robyte_bit_laser"));

    /**
     * Every LivingEntity type needs an attribute set here, or spawning it fails; the non-living
     * MISC types need none.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // The builder from createAttributes is built here into the final attribute set.
        event.put(ROBYTE.get(), RobyteEntity.createAttributes().m_22265_());
        // ROBIX gets vanilla's default monster attributes unchanged.
        event.put(ROBIX.get(), Monster.m_33035_().m_22265_());
    }
}
