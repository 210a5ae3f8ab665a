package FentaRen.furyborn.event;

import FentaRen.furyborn.item.ItemNanoCoreSword;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "furyborn")
public class NanoCoreSwordEvents {

    // Disintegration by making the damage so absurdly high that it kills anything in one hit
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getSource().getDirectEntity() instanceof Player player) {
            if (player.getMainHandItem().getItem() instanceof ItemNanoCoreSword) {
                event.setAmount(100000.0F);
            }
        }
    }

    // Keeps drops from being canceled for kills with the sword
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getSource().getEntity() instanceof Player player) {
            if (player.getMainHandItem().getItem() instanceof ItemNanoCoreSword) {
                event.setCanceled(false);
            }
        }
    }
}
