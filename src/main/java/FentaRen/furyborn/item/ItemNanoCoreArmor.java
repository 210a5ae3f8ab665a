/*
 * Defines a MekaSuit-style armor piece whose energy capacity and charge rate grow with two
 * separate energy modules, and which can spend its stored energy to soak up a player's damage.
 * gatherCapabilities builds each stack's energy container from getNanoMaxEnergy and
 * getNanoChargeRate, then adds radiation shielding, laser protection and a gas or fluid tank that
 * depends on the piece. initializeClient supplies GeckoLib rendering, but switches to the stock
 * MekaSuit models while the first-person arm is drawn. tryAbsorbAllDamage is a static entry point
 * that sums and then drains the energy of every such piece found in player.m_6168_().
 */
package FentaRen.furyborn.item;

import FentaRen.furyborn.client.armor.NanoCoreArmorRenderer;
import FentaRen.furyborn.client.item.NanoCoreItemRenderer;
import FentaRen.furyborn.registry.FuryBornModules;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.function.Consumer;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.gear.IModule;
import mekanism.api.math.FloatingLong;
import mekanism.client.render.armor.ICustomArmor;
import mekanism.client.render.armor.ISpecialGear;
import mekanism.client.render.armor.MekaSuitArmor;
import mekanism.common.capabilities.ItemCapabilityWrapper;
import mekanism.common.capabilities.chemical.item.RateLimitMultiTankGasHandler;
import mekanism.common.capabilities.energy.BasicEnergyContainer;
import mekanism.common.capabilities.energy.item.RateLimitEnergyHandler;
import mekanism.common.capabilities.fluid.item.RateLimitMultiTankFluidHandler;
import mekanism.common.capabilities.laser.item.LaserDissipationHandler;
import mekanism.common.capabilities.radiation.item.RadiationShieldingHandler;
import mekanism.common.config.MekanismConfig;
import mekanism.common.content.gear.IModuleContainerItem;
import mekanism.common.content.gear.shared.ModuleEnergyUnit;
import mekanism.common.item.gear.ItemHazmatSuitArmor;
import mekanism.common.item.gear.ItemMekaSuitArmor;
import mekanism.common.registries.MekanismModules;
import mekanism.common.util.StorageUtils;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ItemNanoCoreArmor extends ItemMekaSuitArmor implements GeoItem, IModuleContainerItem {
    /**
     * One GeckoLib instance cache is made per item instance, so every stack of this item shares
     * it; it is returned unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ItemNanoCoreArmor(ArmorItem.Type armorType, Properties properties) {
        super(armorType, properties);
    }

    // 能量消耗：1点伤害 = 100,000 能量
    private static final FloatingLong ENERGY_PER_DAMAGE = FloatingLong.createConst(100_000L);

    /**
     * Get the total max energy for nano core armor (including nanopowered module bonus)
     * Formula: baseCapacity * (2^energyUnit + 2^nanoEnergyUnit - 1)
     * - baseCapacity = MekanismConfig.gear.mekaSuitBaseEnergyCapacity
     * - a module only counts when it is installed and enabled
     */
    private FloatingLong getNanoMaxEnergy(ItemStack stack) {
        // The config base value is read on each call, so a config change shows up the next time
        // the container asks for its capacity.
        FloatingLong baseCapacity = MekanismConfig.gear.mekaSuitBaseEnergyCapacity.get();
        FloatingLong bonusCapacity = FloatingLong.ZERO;

        // Energy unit module contribution: baseCapacity * (2^n - 1)
        IModule<ModuleEnergyUnit> energyUnit = getModule(stack, MekanismModules.ENERGY_UNIT);
        // A missing (null) or disabled module adds nothing, so with no modules the result is just
        // baseCapacity.
        if (energyUnit != null && energyUnit.isEnabled()) {
            // For n installed units this adds baseCapacity*(2^n-1); with base C and 4 units, that
            // is 15C, so the total is 16C.
            bonusCapacity = bonusCapacity.add(
                baseCapacity.multiply(Math.pow(2, energyUnit.getInstalledCount()) - 1)
            );
        }

        // Nanopowered energy unit module contribution: baseCapacity * (2^n - 1)
        IModule<?> nanoEnergyUnit = getModule(stack, FuryBornModules.NANOPOWERED_ENERGY_UNIT.get());
        if (nanoEnergyUnit != null && nanoEnergyUnit.isEnabled()) {
            // Adds to the energy-unit bonus rather than multiplying it: with 4 energy units and 2
            // nano units the result is C+15C+3C = 19C, which matches C*(2^4+2^2-1).
            bonusCapacity = bonusCapacity.add(
                baseCapacity.multiply(Math.pow(2, nanoEnergyUnit.getInstalledCount()) - 1)
            );
        }

        return baseCapacity.add(bonusCapacity);
    }

    /**
     * Get the charge rate for nano core armor (including nanopowered energy unit bonus)
     * Formula: baseChargeRate * (2^energyUnit + 2^nanoEnergyUnit - 1)
     * - baseChargeRate = MekanismConfig.gear.mekaSuitBaseChargeRate
     * - a module only counts when it is installed and enabled
     */
    private FloatingLong getNanoChargeRate(ItemStack stack) {
        // Mirrors getNanoMaxEnergy term for term, so capacity and charge rate always scale by the
        // same factor for a given module setup.
        FloatingLong baseChargeRate = MekanismConfig.gear.mekaSuitBaseChargeRate.get();
        FloatingLong bonusChargeRate = FloatingLong.ZERO;

        // Energy unit charge rate bonus: baseChargeRate * (2^n - 1)
        IModule<ModuleEnergyUnit> energyUnit = getModule(stack, MekanismModules.ENERGY_UNIT);
        if (energyUnit != null && energyUnit.isEnabled()) {
            bonusChargeRate = bonusChargeRate.add(
                baseChargeRate.multiply(Math.pow(2, energyUnit.getInstalledCount()) - 1)
            );
        }

        // Nanopowered energy unit charge rate bonus: baseChargeRate * (2^n - 1)
        IModule<?> nanoEnergyUnit = getModule(stack, FuryBornModules.NANOPOWERED_ENERGY_UNIT.get());
        // With 0 energy units and 3 nano units enabled, the rate is R+7R = 8R, where R is the base
        // rate.
        if (nanoEnergyUnit != null && nanoEnergyUnit.isEnabled()) {
            bonusChargeRate = bonusChargeRate.add(
                baseChargeRate.multiply(Math.pow(2, nanoEnergyUnit.getInstalledCount()) - 1)
            );
        }

        return baseChargeRate.add(bonusChargeRate);
    }

    /**
     * Capacity and rate are passed as suppliers that recompute from the stack's modules when
     * called. Radiation shielding and laser protection are nonzero only while their Mekanism
     * module is enabled. Only a chestplate gets gas tanks and only a helmet gets fluid tanks; legs
     * and boots get neither.
     */
    @Override
    protected void gatherCapabilities(List<ItemCapabilityWrapper.ItemCapability> capabilities, ItemStack stack, CompoundTag nbt) {
        // 使用自定义的能量容器（仅允许手动提取，使用纳米充能速率）
        capabilities.add(RateLimitEnergyHandler.create(
                () -> getNanoChargeRate(stack),
                () -> getNanoMaxEnergy(stack),
                BasicEnergyContainer.manualOnly,
                BasicEnergyContainer.alwaysTrue
        ));

        // 辐射屏蔽功能（复用 MekanismModules.RADIATION_SHIELDING_UNIT）
        capabilities.add(RadiationShieldingHandler.create(item ->
            isModuleEnabled(item, MekanismModules.RADIATION_SHIELDING_UNIT) ? ItemHazmatSuitArmor.getShieldingByArmor(m_266204_()) : 0
        ));

        // 激光防护模块（复用 Mekanism 的 LASER_DISSIPATION_UNIT）
        capabilities.add(LaserDissipationHandler.create(
            item -> isModuleEnabled(item, MekanismModules.LASER_DISSIPATION_UNIT) ? 0.15 : 0,  // 15% 耗散
            item -> isModuleEnabled(item, MekanismModules.LASER_DISSIPATION_UNIT) ? 0.2 : 0   // 20% 折射
        ));

        // 胸/头容器（可存储气体/流体）
        if (m_266204_() == Type.CHESTPLATE) {
            // 胸甲：气体容器
            capabilities.add(RateLimitMultiTankGasHandler.create(getGasTankSpecs()));
        } else if (m_266204_() == Type.HELMET) {
            // 头盔：流体容器
            capabilities.add(RateLimitMultiTankFluidHandler.create(getFluidTankSpecs()));
        }
    }

    /**
     * No animation controllers are registered, so GeckoLib has nothing to animate on this item.
     */
    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void initializeClient(@NotNull Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new ISpecialGear() {
            // Created lazily by getRenderer and then reused by both the custom armor model and
            // getHumanoidArmorModel.
            private NanoCoreArmorRenderer renderer;

            private final ICustomArmor NANO_ARMOR = new ICustomArmor() {
                @Override
                public void render(
                    @NotNull HumanoidModel<? extends LivingEntity> baseModel,
                    @NotNull PoseStack matrix,
                    @NotNull MultiBufferSource bufferSource,
                    int light,
                    int overlayLight,
                    float partialTicks,
                    boolean hasEffect,
                    @NotNull LivingEntity entity,
                    @NotNull ItemStack stack) {
                    // Any stack whose item is not this class draws nothing, which also binds
                    // nanoArmor for the calls below.
                    if (!(stack.m_41720_() instanceof ItemNanoCoreArmor nanoArmor)) {
                        return;
                    }
                    NanoCoreArmorRenderer renderer = getRenderer();
                    // The renderer must be prepared with the entity, stack, slot and base model
                    // before defaultRender, because defaultRender is given no model of its own.
                    renderer.prepForRender(entity, stack, nanoArmor.m_40402_(), baseModel);
                    renderer.defaultRender(matrix, nanoArmor, bufferSource, null, null, 0, partialTicks, light);
                }
            };

            final NanoCoreArmorRenderer getRenderer() {
                // The first caller creates the renderer on the client, and later calls return that
                // same instance.
                if (renderer == null) {
                    this.renderer = new NanoCoreArmorRenderer();
                }
                return this.renderer;
            }

            @NotNull
            @Override
            public ICustomArmor getGearModel(@NotNull Type type) {
                // 第一人称手臂渲染时使用 Mekanism 原版模型
                for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
                    // Walks the current thread's call stack on every call. A frame named renderArm
                    // in a class whose name contains RenderTickHandler marks first-person arm
                    // rendering, and there the stock MekaSuit model for the slot is used.
                    if (element.getMethodName().equals("renderArm") && element.getClassName().contains("RenderTickHandler")) {
                        return switch (type) {
                            case HELMET -> MekaSuitArmor.HELMET;
                            case CHESTPLATE -> MekaSuitArmor.BODYARMOR;
                            case LEGGINGS -> MekaSuitArmor.PANTS;
                            case BOOTS -> MekaSuitArmor.BOOTS;
                        };
                    }
                }
                // Everywhere else, such as worn armor in the world, the GeckoLib-backed model is
                // used.
                return NANO_ARMOR;
            }

            @NotNull
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(@NotNull LivingEntity entityLiving, @NotNull ItemStack itemStack, @NotNull EquipmentSlot armorSlot, @NotNull HumanoidModel<?> _default) {
                NanoCoreArmorRenderer renderer = this.getRenderer();
                // Shares the same renderer instance as NANO_ARMOR, so it is re-prepared for this
                // entity and slot before being returned.
                renderer.prepForRender(entityLiving, itemStack, armorSlot, _default);
                return renderer;
            }

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return NanoCoreItemRenderer.INSTANCE;
            }
        });
    }

    /**
     * Try to absorb all damage taken by a player using nano core armor energy
     * @param player The player who took damage
     * @param damageSource The damage source
     * @param damageAmount The amount of damage taken
     * @return true if any energy was available and the damage was absorbed
     */
    public static boolean tryAbsorbAllDamage(Player player, DamageSource damageSource, float damageAmount) {
        // Zero or negative damage spends no energy and reports nothing absorbed.
        if (damageAmount <= 0) {
            return false;
        }

        // 计算需要消耗的能量
        FloatingLong requiredEnergy = ENERGY_PER_DAMAGE.multiply(damageAmount);

        // 计算玩家身上所有纳米核心甲的能量总和
        FloatingLong totalEnergy = FloatingLong.ZERO;
        // First pass only sums stored energy; extraction happens afterwards, so the amount taken
        // is never more than what is present.
        for (ItemStack stack : player.m_6168_()) {
            if (stack.m_41720_() instanceof ItemNanoCoreArmor) {
                // Container index 0 is the single energy container added in gatherCapabilities.
                IEnergyContainer container = StorageUtils.getEnergyContainer(stack, 0);
                if (container != null) {
                    totalEnergy = totalEnergy.add(container.getEnergy());
                }
            }
        }

        // 如果至少有 1 能量,就消耗所有可用能量(尽可能吸收全部伤害)
        if (totalEnergy.greaterOrEqual(FloatingLong.ONE)) {
            // 消耗全部可用能量或需要的能量(取较小值)
            FloatingLong energyToExtract = requiredEnergy.min(totalEnergy);

            // 从各个纳米核心盔甲中提取能量
            FloatingLong remainingEnergy = energyToExtract.copy();
            // Pieces are drained in list order; later pieces are only touched once the earlier
            // ones are empty.
            for (ItemStack stack : player.m_6168_()) {
                if (stack.m_41720_() instanceof ItemNanoCoreArmor && remainingEnergy.greaterThan(FloatingLong.ZERO)) {
                    IEnergyContainer container = StorageUtils.getEnergyContainer(stack, 0);
                    if (container != null) {
                        // Uses AutomationType.MANUAL because the container built in
                        // gatherCapabilities allows only manual extraction; other types would
                        // extract nothing.
                        FloatingLong extracted = container.extract(remainingEnergy, Action.EXECUTE, AutomationType.MANUAL);
                        // The working total is a copy of energyToExtract, so subtracting here
                        // leaves requiredEnergy and totalEnergy unchanged.
                        remainingEnergy = remainingEnergy.minusEqual(extracted);
                    }
                }
            }

            return true; // 尽可能吸收了全部伤害
        }

        return false; // 能量为 0,无法吸收任何伤害
    }


}
