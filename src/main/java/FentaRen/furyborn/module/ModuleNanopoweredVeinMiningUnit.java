/*
 * A Mekanism custom module with no members, so it keeps every ICustomModule default.
 */
package FentaRen.furyborn.module;

import mekanism.api.annotations.ParametersAreNotNullByDefault;
import mekanism.api.gear.ICustomModule;

@ParametersAreNotNullByDefault
public class ModuleNanopoweredVeinMiningUnit implements ICustomModule<ModuleNanopoweredVeinMiningUnit> {
}
