// Stand-in for Forge ForgeSpawnEggItem: a spawn egg for a registered entity type; using it spawns the entity where the player looks.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<?>> typeSupplier;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<?>> type, int backgroundColor, int highlightColor, Item.Properties props) {
        super(props);
        this.typeSupplier = type;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            Entity entity = (Entity) typeSupplier.get().m_20615_(level);
            if (entity != null) {
                Vec3 at = player.m_146892_().m_82549_(player.m_20154_().m_82490_(2.0D));
                entity.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, player.m_146908_(), 0.0F);
                level.m_7967_(entity);
                if (!player.m_7500_()) stack.m_41774_(1);
            }
        }
        return InteractionResultHolder.m_19096_(stack);
    }
}
