package FentaRen.furyborn.mixin;

import java.util.Map;
import java.util.Set;

import mekanism.api.gear.ModuleData;
import mekanism.common.content.gear.ModuleHelper;

import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = ModuleHelper.class, remap = false)
public interface ModuleHelperAccessor {
    /**
     * 访问 Module Helper 内部的内存 Map
     * 索引：装备 (Item)
     * 值：该装备支持的所有模组插槽 (Set<ModuleData<?>>)
     */
    @Accessor("supportedModules")
    Map<Item, Set<ModuleData<?>>> getSupportedModules();

    /**
     * 访问 Module Helper 内部的反向 Map
     * 索引：模组类型 (ModuleData)
     * 值：所有支持这个模组的装备 (Set<Item>)
     */
    @Accessor("supportedContainers")
    Map<ModuleData<?>, Set<Item>> getSupportedContainers();
}
