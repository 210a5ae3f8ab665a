/*
 * Offers an anvil result that copies the black general strike slash art onto a blade. The left
 * slot must hold a slash blade. The right item qualifies if it is a blade whose capability art key
 * matches, or any other item whose NBT "SpecialAttackType" string matches. On a match, the output
 * is a copy of the left blade with the art set in both its capability and that NBT key. Otherwise
 * the event is left untouched.
 */
package FentaRen.furyborn.compat.slash_blade.event;

import FentaRen.furyborn.compat.slash_blade.sa.BlackGeneralStrike;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 处理在铁砧上将SA转移到刀上的事件
 */
public class SATransferHandler {

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();

        // 检查条件：左边是刀，右边不是空
        if (left.m_41619_() || right.m_41619_()) return;
        // Only blades can receive the art, so a non-blade left item returns before any output is
        // set.
        if (!(left.m_41720_() instanceof ItemSlashBlade)) return;

        boolean hasTargetSA = false;

        // 识别右侧物品是不是刀
        if (right.m_41720_() instanceof ItemSlashBlade) {
            // 如果是刀，去查找它的能力
            hasTargetSA = right.getCapability(ItemSlashBlade.BLADESTATE)
                    .map(cap -> BlackGeneralStrike.SA_RL.equals(cap.getSlashArtsKey()))
                    .orElse(false);
        } else {
            // 如果不是刀，去 NBT 标签里找它有没有带着招式
            if (right.m_41782_() && right.m_41783_().m_128441_("SpecialAttackType")) {
                // The NBT string is compared with the resource location's "namespace:path" text
                // form, "furyborn:black_general_strike".
                hasTargetSA = right.m_41783_().m_128461_("SpecialAttackType").equals(BlackGeneralStrike.SA_RL.toString());
            }
        }

        // 如果右侧（刀或其他物品）带有该招式，则允许转移
        if (hasTargetSA) {
            // The left input is copied, so the stack in the slot stays unchanged until the player
            // takes the result.
            ItemStack output = left.m_41777_();
            output.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(cap -> {
                cap.setSlashArtsKey(BlackGeneralStrike.SA_RL);
            });
            output.m_41784_().m_128359_("SpecialAttackType", BlackGeneralStrike.SA_RL.toString());

            event.setOutput(output);
            // Costs 30 levels and consumes one item from the right stack.
            event.setCost(30);
            event.setMaterialCost(1);
        }
    }
}
