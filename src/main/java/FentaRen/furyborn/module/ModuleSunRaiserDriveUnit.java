/*
 * Mekanism gear module holding one enum setting with four modes, OFF, DRIVE_1, DRIVE_2 and
 * SYSTEM_XROSS, starting at OFF. Each mode carries a label built from its own key string under
 * furyborn.drive_mode. init creates the setting under DRIVE_MODE_KEY, and getMode returns the
 * currently selected constant. getMode therefore dereferences a null field if called before init.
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
public class ModuleSunRaiserDriveUnit implements ICustomModule<ModuleSunRaiserDriveUnit> {

    /**
     * Name passed to createConfigItem in init for the drive-mode setting.
     */
    public static final String DRIVE_MODE_KEY = "drive_mode";

    // 配置项
    private IModuleConfigItem<DriveMode> driveMode;

    // 驱动模式枚举
    public enum DriveMode implements IHasTextComponent {
        OFF(Component.m_237115_("furyborn.drive_mode.off")),
        DRIVE_1(Component.m_237115_("furyborn.drive_mode.drive_1")),
        DRIVE_2(Component.m_237115_("furyborn.drive_mode.drive_2")),
        SYSTEM_XROSS(Component.m_237115_("furyborn.drive_mode.system_xross"));

        private final Component label;

        DriveMode(Component label) {
            this.label = label;
        }

        @Override
        public Component getTextComponent() {
            return label;
        }
    }

    @Override
    public void init(IModule<ModuleSunRaiserDriveUnit> module, ModuleConfigItemCreator configItemCreator) {
        // 创建驱动模式配置项
        this.driveMode = configItemCreator.createConfigItem(
                DRIVE_MODE_KEY,
                () -> "furyborn.module.sunraiser_drive",
                new ModuleEnumData<>(DriveMode.OFF)
        );
    }

    /**
     * 获取当前驱动模式
     */
    public DriveMode getMode() {
        // Returns the enum constant itself, so callers compare against DriveMode values rather
        // than labels.
        return this.driveMode.get();
    }
}
