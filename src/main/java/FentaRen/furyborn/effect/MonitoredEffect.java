/*
 * A harmful status effect that adds no behaviour beyond the category and colour passed to its base
 * class.
 */
package FentaRen.furyborn.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class MonitoredEffect extends MobEffect {
    public MonitoredEffect() {
        super(MobEffectCategory.HARMFUL, 0xAA0000);
    }
}
