/*
 * Adds a forced removal to every Entity through IEntityRemover, using the entity's own shadowed
 * methods and its level callback field. The steps run in a fixed order: the KILLED reason is set
 * first, the m_8127_ calls come next, and the callback is told last.
 */
package FentaRen.furyborn.mixin;

import FentaRen.furyborn.util.IEntityRemover;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityInLevelCallback;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Entity.class)
public abstract class EntityRemoverMixin implements IEntityRemover {

    /**
     * The shadow gives direct access to the entity's own callback field; it can be null, so it is
     * checked before use.
     */
    @Shadow private EntityInLevelCallback f_146801_;
    
    @Shadow public abstract void m_142467_(Entity.RemovalReason p_146876_);
    @Shadow public abstract void m_8127_();
    
    @Shadow(aliases = {"m_20197_", "getPassengers"}) 
    public abstract List<Entity> m_20197_();

    @Override
    public void furyborn$forceRemoveFromWorld() {
        // 1. 设置删除原因 (KILLED)
        this.m_142467_(Entity.RemovalReason.KILLED);
        // 2. 停止骑乘
        this.m_8127_();

        // 让所有乘客停止骑乘
        List<Entity> passengers = this.m_20197_();
        if (passengers != null) {
            // Each passenger gets the same m_8127_ call this entity just made on itself.
            passengers.forEach(Entity::m_8127_);
        }

        // 3. 通知实体存储回调该实体已被移除
        if (this.f_146801_ != null) {
            // The callback gets the same KILLED reason set at the start, so the entity and its
            // callback agree.
            this.f_146801_.m_142472_(Entity.RemovalReason.KILLED);
        }
    }
}
