/*
 * Gives every LivingEntity two hooks through ILivingEntityKiller. One runs the entity's protected
 * drop methods in a fixed order for a given DamageSource, and the other credits a kill to a
 * player. Since the mixin class is not itself a LivingEntity at compile time, this is cast through
 * Object wherever vanilla code needs the entity.
 */
package FentaRen.furyborn.mixin;

import FentaRen.furyborn.util.ILivingEntityKiller;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(LivingEntity.class)
public abstract class LivingEntityKillerMixin implements ILivingEntityKiller {

    // 使用 Shadow 找到原版方法
    @Shadow(aliases = {"m_213797_", "dropFromLootTable"})
    protected abstract void m_7625_(DamageSource p_21196_, boolean p_21197_);

    /**
     * The aliases list lets this shadow bind under any of the listed names.
     */
    @Shadow(aliases = {"m_213854_", "dropCustomDeathLoot"})
    protected abstract void m_7472_(DamageSource p_21193_, int p_21194_, boolean p_21195_);

    @Shadow(aliases = {"m_6124_", "dropEquipment"})
    protected abstract void m_5907_();

    @Shadow(aliases = {"m_6127_", "dropExperience"})
    protected abstract void m_21226_();

    /**
     * The four shadowed calls always run in this order, with no check of whether the entity has
     * already dropped anything.
     */
    @Override
    public void furyborn$forceDropLoot(DamageSource source) {
        // This is fixed to true whatever the source is, and it is passed to both loot calls.
        boolean playerHit = true;
        // The looting level comes from ForgeHooks using the entity returned by source.m_7639_(),
        // and only m_7472_ uses it.
        int looting = ForgeHooks.getLootingLevel((LivingEntity)(Object)this, source.m_7639_(), source);
        
        // 1. 掉落战利品表
        this.m_7625_(source, playerHit);
        
        // 2. 掉落自定义逻辑
        this.m_7472_(source, looting, playerHit);

        // 3. 掉落装备 (Equipment)
        this.m_5907_();
        
        // 4. 掉落经验球 (Experience)
        this.m_21226_();
    }

    @Override
    public void furyborn$forceAwardKill(Player player, DamageSource source) {
        // Only a ServerPlayer is credited, so for any other Player the method does nothing.
        if (player instanceof ServerPlayer serverPlayer) {
            // 1. 触发击杀实体的进度条件
            CriteriaTriggers.f_10568_.m_48104_(serverPlayer, (LivingEntity)(Object)this, source);

            // 2. 增加玩家统计数据 (Stats)
            serverPlayer.m_36220_(Stats.f_12936_);
        }
    }
}
