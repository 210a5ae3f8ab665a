/*
 * Declares a single loot-drop hook that receives a damage source.
 */
package FentaRen.furyborn.util;

import net.minecraft.world.damagesource.DamageSource;

public interface ILivingEntityEradicator {
    void furyborn$forceDropLoot(DamageSource source);
}
