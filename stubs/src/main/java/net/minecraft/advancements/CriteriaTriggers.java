// Stand-in for Minecraft 1.20.1 CriteriaTriggers: the triggers furyborn fires.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.KilledTrigger;

public class CriteriaTriggers {
    public static final KilledTrigger f_10568_ = new KilledTrigger();
}
