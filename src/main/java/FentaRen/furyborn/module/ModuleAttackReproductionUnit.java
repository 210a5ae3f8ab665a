/*
 * Mekanism gear module that offers a single enum setting picking an extra-hit count from 1 to 5,
 * starting at HITS_1. init creates that setting, and getExtraHits then reads its current choice,
 * so calling getExtraHits before init would dereference the still-null field.
 */
package FentaRen.furyborn.module;

import mekanism.api.annotations.ParametersAreNotNullByDefault;
import mekanism.api.gear.ICustomModule;
import mekanism.api.gear.IModule;
import mekanism.api.gear.config.IModuleConfigItem;
import mekanism.api.gear.config.ModuleConfigItemCreator;
import mekanism.api.gear.config.ModuleEnumData;
import mekanism.api.text.IHasTextComponent;

import net.minecraft.network.chat.Component;

@ParametersAreNotNullByDefault
public class ModuleAttackReproductionUnit implements ICustomModule<ModuleAttackReproductionUnit> {

    /**
     * Name passed to createConfigItem in init for the hit-count setting.
     */
    public static final String EXTRA_HITS_KEY = "extra_hits";

    // 配置项
    private IModuleConfigItem<HitsMode> extraHits;

    // 额外打击次数模式
    public enum HitsMode implements IHasTextComponent {
        /**
         * Each constant pairs its count with a label showing the same digit, so the displayed
         * option matches the number returned.
         */
        HITS_1(1, Component.m_237113_("1")),
        HITS_2(2, Component.m_237113_("2")),
        HITS_3(3, Component.m_237113_("3")),
        HITS_4(4, Component.m_237113_("4")),
        HITS_5(5, Component.m_237113_("5"));

        private final int hits;
        private final Component label;

        HitsMode(int hits, Component label) {
            this.hits = hits;
            this.label = label;
        }

        public int getHits() {
            return hits;
        }

        @Override
        public Component getTextComponent() {
            return label;
        }
    }

    @Override
    public void init(IModule<ModuleAttackReproductionUnit> module, ModuleConfigItemCreator configItemCreator) {
        // 创建额外打击次数配置项
        this.extraHits = configItemCreator.createConfigItem(
                EXTRA_HITS_KEY,
                () -> "furyborn.module.attack_reproduction",
                new ModuleEnumData<>(HitsMode.HITS_1)
        );
    }

    /**
     * 获取额外打击次数
     */
    public int getExtraHits() {
        // Maps the selected constant to its count, e.g. HITS_3 yields 3.
        return this.extraHits.get().getHits();
    }
}
