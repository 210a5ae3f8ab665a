// Stand-in for Mekanism 10.4 IModuleConfigItem: one configurable value of an installed module.
package mekanism.api.gear.config;

public interface IModuleConfigItem<TYPE> {
    String getName();

    TYPE get();

    void set(TYPE value);
}
