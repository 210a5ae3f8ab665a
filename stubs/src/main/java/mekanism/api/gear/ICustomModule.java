// Stand-in for Mekanism 10.4 ICustomModule: a module type's own behaviour; its hooks are called by Module.
package mekanism.api.gear;

import mekanism.api.gear.config.ModuleConfigItemCreator;

public interface ICustomModule<MODULE extends ICustomModule<MODULE>> {
    default void init(IModule<MODULE> module, ModuleConfigItemCreator configItemCreator) {
    }

    default void onRemoved(IModule<MODULE> module, boolean last) {
    }
}
