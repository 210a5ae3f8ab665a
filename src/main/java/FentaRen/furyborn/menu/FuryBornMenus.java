/*
 * Registers the mod's three menu types under the "furyborn" namespace through one deferred
 * register. Each type is built with IForgeMenuType.create, so its factory gets the container id,
 * the player inventory and a FriendlyByteBuf. The menu constructors call get() on these
 * RegistryObject fields, so register(eventBus) has to run during mod setup before any of these
 * menus opens.
 */
package FentaRen.furyborn.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FuryBornMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "furyborn");

    /**
     * The constructor reference picks the buffer-taking overload, because that is the shape
     * IForgeMenuType.create's factory has.
     */
    public static final RegistryObject<MenuType<ZodiacItemContainerMenu>> ZODIAC_ITEM_CONTAINER =
            MENUS.register("zodiac_item_container", () ->
                    IForgeMenuType.create(ZodiacItemContainerMenu::new));

    public static final RegistryObject<MenuType<ZodiacCraftingTableMenu>> ZODIAC_CRAFTING_TABLE =
            MENUS.register("zodiac_crafting_table", () ->
                    IForgeMenuType.create(ZodiacCraftingTableMenu::new));

    public static final RegistryObject<MenuType<ZodiacInfusionForgeMenu>> ZODIAC_INFUSION_FORGE =
            MENUS.register("zodiac_infusion_forge", () ->
                    IForgeMenuType.create(ZodiacInfusionForgeMenu::new));

    /**
     * Attaches the deferred register to the given bus, so the entries above are only filled in
     * once the registry event fires.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
