// Stand-in for Forge ForgeSpawnEggItem: a spawn egg for a registered entity type; used on a block, it spawns the entity on the clicked face.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<?>> typeSupplier;

    /**
     * The two colour arguments are ignored here, while Forge passes them to SpawnEggItem, which it
     * extends, to tint the egg.
     */
    public ForgeSpawnEggItem(Supplier<? extends EntityType<?>> type, int backgroundColor, int highlightColor, Item.Properties props) {
        super(props);
        this.typeSupplier = type;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (!level.f_46443_) {
            Entity entity = (Entity) typeSupplier.get().m_20615_(level);
            if (entity != null) {
                BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
                entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
                level.m_7967_(entity);
                Player player = context.m_43723_();
                if (player == null || !player.m_7500_()) context.m_43722_().m_41774_(1);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
