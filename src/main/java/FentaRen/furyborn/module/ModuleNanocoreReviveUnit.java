/*
 * Mekanism gear module with no settings or behavior of its own; its installed presence is all it
 * provides.
 */
package FentaRen.furyborn.module;

import mekanism.api.annotations.ParametersAreNotNullByDefault;
import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.IModule;
import mekanism.api.gear.config.ModuleConfigItemCreator;

@ParametersAreNotNullByDefault
public class ModuleNanocoreReviveUnit implements ICustomModule<ModuleNanocoreReviveUnit> {

    @Override
    public void init(IModule<ModuleNanocoreReviveUnit> module, ModuleConfigItemCreator configItemCreator) {
        // 不需要配置项，这个模块只是标记
    }
}
