/*
 * Sets up the phantom trap SlashBlade, and has two event handlers that call
 * PhantomTrapSpecialEffect.trySpawnTrap when the holder attacks or left-clicks empty air. init
 * does a one-time setup guarded by the SetPhantomState tag flag. The handlers test that same flag
 * to recognise the blade, so a stack triggers traps only after init has set it.
 */
package FentaRen.furyborn.compat.slash_blade;

import FentaRen.furyborn.compat.slash_blade.se.PhantomTrapSpecialEffect;

import java.awt.Color;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class PhantomTrapBlade {
    public static final ResourceLocation texture = new ResourceLocation("furyborn", "model/named/phantom_trap_blade.png");
    public static final ResourceLocation model = new ResourceLocation("furyborn", "model/named/phantom_trap_blade.obj");
    public static final ResourceLocation SE_ID =
            new ResourceLocation("furyborn", "phantom_trap");

    public static ItemStack get() {
        ItemStack stack = new ItemStack(
                ForgeRegistries.ITEMS.getValue(new ResourceLocation("slashblade", "slashblade")));
        init(stack);
        return stack;
    }

    public static void init(ItemStack stack) {
        stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(state -> {
            // The flag is read before any state is written, so stacks already set up keep any
            // changes made to their state since.
            if (!stack.m_41784_().m_128471_("SetPhantomState")) {
                state.setTranslationKey("item.furyborn.phantom_trap_blade");
                state.setDefaultBewitched(true);

                state.setTexture(texture);
                state.setModel(model);

                state.setBaseAttackModifier(10.0F);
                state.setMaxDamage(40);
                // Unlike the black general blade, this one sets sealed to false explicitly.
                state.setSealed(false);
                state.setEffectColor(new Color(0, 255, 0));

                if (!state.hasSpecialEffect(SE_ID)) {
                    state.addSpecialEffect(SE_ID);
                }

                // The flag is written last, inside the capability block, so a stack without the
                // capability never gets it.
                stack.m_41784_().m_128379_("SetPhantomState", true);
            }
        });
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        ItemStack stack = player.m_21205_();

        // Traps are spawned from attacks only on the server side.
        if (!player.m_9236_().f_46443_) {
            // Stacks with no tag return early, before the tag is read below.
            if (!stack.m_41782_()) {
                return;
            }

            if (stack.m_41783_().m_128471_("SetPhantomState")) {
                PhantomTrapSpecialEffect.trySpawnTrap(player, stack);
            }
        }
    }

    @SubscribeEvent
    public static void onLeftClick(PlayerInteractEvent.LeftClickEmpty event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        // The tag check comes first, so the flag is only read from a stack that has a tag. This
        // handler has no side check, unlike onAttack.
        if (stack.m_41782_() && stack.m_41783_().m_128471_("SetPhantomState")) {
            PhantomTrapSpecialEffect.trySpawnTrap(player, stack);
        }
    }

}
