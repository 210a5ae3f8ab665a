/*
 * Registers a single creative tab. Its icon is the nanocore ingot, and its contents are every item
 * from FuryBornItems.getAllItems followed by whatever the SlashBlade compatibility helper adds.
 */
package FentaRen.furyborn.item;

import FentaRen.furyborn.Furyborn;
import FentaRen.furyborn.compat.slash_blade.SafeSlashBlade;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class FuryBornCreativeTab {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, Furyborn.MODID);

    public static final RegistryObject<CreativeModeTab> FURYBORN_TAB = TABS.register("furyborn_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.furyborn"))
                    .m_257737_(() -> new ItemStack(FuryBornItems.NANOCORE_INGOT.get()))
                    .m_257501_((parameters, output) -> {
                        // Items appear in the order getAllItems gives them, and compatibility
                        // items are appended after them.
                        FuryBornItems.getAllItems().forEach(output::m_246326_);
                        SafeSlashBlade.addItemsToTab(output);
                    })
                    .m_257652_());

    /**
     * The tab exists only if this is called with the mod event bus before registries are filled.
     */
    public static void register(IEventBus eventBus) {
        TABS.register(eventBus);
    }
}
