/*
 * Mekanism gear module holding a color setting stored as an ARGB int and a rainbow switch that
 * starts off. getColor returns the fixed color unless rainbow is on and the client's f_91073_ is
 * present. In that case it derives a fully saturated, fully bright hue from m_46467_, repeating
 * every 100 units. Because it reads the client Minecraft instance, getColor depends on client
 * classes being available. Both settings are created in init, which must run before either getter.
 */
package FentaRen.furyborn.module;

import mekanism.api.annotations.ParametersAreNotNullByDefault;
import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.IModule;
import mekanism.api.gear.config.IModuleConfigItem;
import mekanism.api.gear.config.ModuleBooleanData;
import mekanism.api.gear.config.ModuleColorData;
import mekanism.api.gear.config.ModuleConfigItemCreator;
import mekanism.common.lib.Color;

import net.minecraft.client.Minecraft;

@ParametersAreNotNullByDefault
public class ModuleFullColorModulationUnit implements ICustomModule<ModuleFullColorModulationUnit> {

    public static final String COLOR_CONFIG_KEY = "color";
    public static final String RAINBOW_CONFIG_KEY = "rainbow";

    // 配置项
    private IModuleConfigItem<Integer> color;
    private IModuleConfigItem<Boolean> rainbow;

    @Override
    public void init(IModule<ModuleFullColorModulationUnit> module, ModuleConfigItemCreator configItemCreator) {
        // 创建颜色配置项（ARGB）
        this.color = configItemCreator.createConfigItem(
                COLOR_CONFIG_KEY,
                () -> "furyborn.module.color",
                ModuleColorData.argb()
        );
        // 创建彩虹模式开关
        this.rainbow = configItemCreator.createConfigItem(
                RAINBOW_CONFIG_KEY,
                () -> "furyborn.module.rainbow",
                new ModuleBooleanData(false)
        );
    }

    /**
     * 获取当前颜色
     * 颜色以 int 的 ARGB 存储
     */
    public Color getColor() {
        // 彩虹模式：动态颜色
        if (this.rainbow.get()) {
            Minecraft mc = Minecraft.m_91087_();
            // With no f_91073_, rainbow mode falls through to the fixed color below.
            if (mc.f_91073_ != null) {
                // The remainder modulo 100, scaled to 0 to 0.99, is the hue. For example 250 gives
                // 50, so 0.5, which HSBtoRGB turns into cyan.
                float time = (mc.f_91073_.m_46467_() % 100) / 100.0F;
                int rgb = java.awt.Color.HSBtoRGB(time, 1.0F, 1.0F);
                return Color.argb(rgb | 0xFF000000); // 强制不透明
            }
        }
        // 普通模式：固定颜色
        return Color.argb(this.color.get());
    }

    /**
     * 获取彩虹模式状态
     */
    public boolean isRainbow() {
        // Reports only the switch, even when getColor falls back to the fixed color because
        // f_91073_ is null.
        return this.rainbow.get();
    }
}
