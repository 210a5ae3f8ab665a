// Stand-in for Mekanism 10.4 ModuleConfigItemCreator: handed to ICustomModule.init to create its config items.
package mekanism.api.gear.config;

import java.util.function.Supplier;

public interface ModuleConfigItemCreator {
    <TYPE> IModuleConfigItem<TYPE> createConfigItem(String name, Supplier<String> description, ModuleConfigData<TYPE> data);
}
