/*
 * A Mekanism module with two player-selectable settings, jump boost and step assist. Each setting
 * is an enum whose constants carry a float. The init method creates both config items under their
 * keys with LOW as the default, and the two getters read the current choice as a float.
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
public class ModuleNanopoweredHydraulicPropulsionUnit implements ICustomModule<ModuleNanopoweredHydraulicPropulsionUnit> {

    /**
     * These are the names under which the two config items are created in init.
     */
    public static final String JUMP_BOOST_KEY = "jump_boost";
    public static final String STEP_ASSIST_KEY = "step_assist";

    /**
     * Both fields are null until init runs, so getBoost or getStepHeight before that throws a
     * NullPointerException.
     */
    private IModuleConfigItem<JumpBoost> jumpBoost;
    private IModuleConfigItem<StepAssist> stepAssist;

    public enum JumpBoost implements IHasTextComponent {
        /**
         * Boost values rise from 0 for OFF to 5 for ULTRA; the label is the float's text, so LOW
         * shows 0.5 and MED shows 1.0.
         */
        OFF(0), LOW(0.5F), MED(1), HIGH(3), ULTRA(5);

        private final float boost;
        private final Component label;

        JumpBoost(float boost) {
            this.boost = boost;
            this.label = Component.m_237113_(Float.toString(boost));
        }

        @Override
        public Component getTextComponent() {
            return label;
        }
    }

    public enum StepAssist implements IHasTextComponent {
        /**
         * Heights run from 0 to 2, and the label prints the float, so HIGH shows 1.5.
         */
        OFF(0), LOW(0.5F), MED(1), HIGH(1.5F), ULTRA(2);

        private final float height;
        private final Component label;

        StepAssist(float height) {
            this.height = height;
            this.label = Component.m_237113_(Float.toString(height));
        }

        @Override
        public Component getTextComponent() {
            return label;
        }
    }

    @Override
    public void init(IModule<ModuleNanopoweredHydraulicPropulsionUnit> module, ModuleConfigItemCreator configItemCreator) {
        // The lambdas supply translation keys for the option names, and both settings start at
        // LOW, so a fresh module gives a boost of 0.5 and a height of 0.5.
        this.jumpBoost = configItemCreator.createConfigItem(JUMP_BOOST_KEY, () -> "furyborn.module.jump_boost", new ModuleEnumData<>(JumpBoost.LOW));
        this.stepAssist = configItemCreator.createConfigItem(STEP_ASSIST_KEY, () -> "furyborn.module.step_assist", new ModuleEnumData<>(StepAssist.LOW));
    }

    public float getBoost() {
        // Gives the float of whichever constant is selected, for example 3 for HIGH.
        return this.jumpBoost.get().boost;
    }

    public float getStepHeight() {
        return this.stepAssist.get().height;
    }
}
