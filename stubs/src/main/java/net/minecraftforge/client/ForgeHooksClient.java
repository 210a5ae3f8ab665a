// Stand-in for Forge ForgeHooksClient: posts the client's registration events on the mod bus, level render stages on the
// Forge bus, and opens a menu's screen on the client.
package net.minecraftforge.client;

import java.util.LinkedHashSet;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

public class ForgeHooksClient {
    public static final Set<ResourceLocation> ADDITIONAL_MODELS = new LinkedHashSet<>();

    public static void loadClientResources(IEventBus modBus) {
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new ModelEvent.RegisterAdditional(ADDITIONAL_MODELS));
        // The shader event gets an empty anonymous ResourceProvider here, while Forge passes the
        // game's resource provider so mods can load shader files from it.
        modBus.post(new RegisterShadersEvent(new ResourceProvider() {}));
    }

    public static void dispatchRenderStage(RenderLevelStageEvent.Stage stage, PoseStack poseStack, Camera camera, float partialTick) {
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, camera, partialTick));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openMenuScreen(MenuType<?> type, AbstractContainerMenu menu, Inventory inventory, Component title) {
        MenuScreens.getScreenFactory((MenuType) type).ifPresent(factory -> {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ != null) minecraft.f_91074_.f_36096_ = menu;
            minecraft.m_91152_(((MenuScreens.ScreenConstructor) factory).create(menu, inventory, title));
        });
    }
}
