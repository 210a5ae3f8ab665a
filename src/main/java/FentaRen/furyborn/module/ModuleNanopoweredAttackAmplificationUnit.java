/*
 * A Mekanism custom module whose only logic is a static bonus-damage lookup. The lookup reads the
 * player's chest slot and, only when that holds nanocore armour, loads this module's data from
 * that stack.
 */
package FentaRen.furyborn.module;

import FentaRen.furyborn.item.ItemNanoCoreArmor;
import FentaRen.furyborn.registry.FuryBornModules;

import mekanism.api.annotations.ParametersAreNotNullByDefault;
import mekanism.api.gear.ICustomModule;
import mekanism.common.content.gear.Module;
import mekanism.common.content.gear.ModuleHelper;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

@ParametersAreNotNullByDefault
public class ModuleNanopoweredAttackAmplificationUnit implements ICustomModule<ModuleNanopoweredAttackAmplificationUnit> {

    // 每个已安装的单元增加的伤害
    private static final int DAMAGE_PER_UNIT = 8;

    /**
     * Returns installed count × 8 when the module is present and enabled, and 0 otherwise; for
     * example, three installed units give 24, and a chestplate of any other kind gives 0 without
     * loading anything.
     */
    public static int getBonusDamage(Player player) {
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        if (!(chest.getItem() instanceof ItemNanoCoreArmor)) {
            return 0;
        }
        Module<ModuleNanopoweredAttackAmplificationUnit> module = ModuleHelper.get().load(chest, FuryBornModules.NANOPOWERED_ATTACK_AMPLIFICATION_UNIT.get());
        return module != null && module.isEnabled() ? module.getInstalledCount() * DAMAGE_PER_UNIT : 0;
    }
}
