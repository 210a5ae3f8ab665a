/*
 * An item that fires a RobyteLaserEntity beam while held in use, with a firing mode kept in the
 * stack's NBT. Plain use starts the hold, and the per-use-tick method fires once every 60 ticks of
 * holding. Sneak-use instead cycles the mode on the server and shows its name to the player. The
 * mode decides whether the beam is explosive or overcharged and how long it lives, and the tooltip
 * shows the current one.
 */
package FentaRen.furyborn.item;

import FentaRen.furyborn.Config;
import FentaRen.furyborn.entity.FuryBornEntityTypes;
import FentaRen.furyborn.entity.RobyteLaserEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// Held use charges for 40 ticks, fires, then cools down for 20 (the cycle RobyteChargeRenderer draws); sneak-use switches the mode
public class ItemBusterThrower extends Item {
    private static final int NORMAL = 0, EXPLOSIVE = 1, OVERCHARGE = 2;
    private static final String MODE_TAG = "BusterMode";
    private static final int CHARGE = 40, CYCLE = 60;

    public ItemBusterThrower(Item.Properties properties) {
        super(properties);
    }

    public static int getBusterMode(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // floorMod keeps any stored integer within 0..2, so 5 reads as 2 and -1 reads as 2. A
        // stack with no tag is NORMAL.
        return tag == null ? NORMAL : Math.floorMod(tag.m_128451_(MODE_TAG), 3);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_6144_()) {
            if (!level.f_46443_) {
                // The mode cycles 0 → 1 → 2 → 0, and only the server writes the tag.
                int mode = (getBusterMode(stack) + 1) % 3;
                stack.m_41784_().m_128405_(MODE_TAG, mode);
                player.m_5661_(Component.m_237115_("item.furyborn.buster_thrower.mode_" + mode), true);
            }
        } else {
            player.m_6672_(hand);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // The long use duration lets one hold span many cycles, and elapsed ticks are derived from
        // it below.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {
        // Elapsed hold time is 72000 - remainingTicks. A shot goes out when elapsed % 60 == 40,
        // that is at 40, 100, 160… ticks, and nothing fires on the client.
        if (level.f_46443_ || (this.m_8105_(stack) - remainingTicks) % CYCLE != CHARGE) return;
        int mode = getBusterMode(stack);
        Vec3 look = entity.m_20154_();
        // The muzzle sits 0.2 below the eye, pushed forward by the look vector.
        Vec3 muzzle = entity.m_146892_().m_82520_(0.0, -0.2, 0.0).m_82549_(look);
        RobyteLaserEntity laser = FuryBornEntityTypes.ROBYTE_LASER.get().m_20615_(level);
        laser.setOwner(entity);
        laser.m_7678_(muzzle.f_82479_, muzzle.f_82480_, muzzle.f_82481_, entity.m_146908_(), entity.m_146909_());
        // The radius is read from config on every shot, so a changed value applies to the next
        // beam.
        laser.setRadius(Config.BUSTER_THROWER_LASER_SIZE.get().floatValue());
        laser.setExplosive(mode == EXPLOSIVE);
        laser.setOvercharge(mode == OVERCHARGE);
        // An overcharge beam lasts a whole cycle, steered by the holder (FuryBornEventBusEvents)
        laser.setMaxLife(mode == OVERCHARGE ? CYCLE : 20);
        level.m_7967_(laser);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_("item.furyborn.buster_thrower_desc").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.furyborn.buster_thrower.mode_" + getBusterMode(stack)).m_130940_(ChatFormatting.GRAY));
    }
}
