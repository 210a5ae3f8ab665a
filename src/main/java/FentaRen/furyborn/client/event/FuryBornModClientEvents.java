/*
 * Client-only setup on the mod event bus. It binds the three zodiac menus to their screens, gives
 * each entity and block entity type its renderer, asks for extra models that renderers look up by
 * location, and loads seven shaders into static fields. The nested ForgeEvents class listens on
 * the game bus instead and, once per frame, hands RobyteChargeRenderer a pose shifted into world
 * coordinates. Renderers read the shader fields, which stay null until their load callback has
 * run.
 */
package FentaRen.furyborn.client.event;

import FentaRen.furyborn.Furyborn;
import FentaRen.furyborn.block.FuryBornBlocks;
import FentaRen.furyborn.block.InlineCasingBlock;
import FentaRen.furyborn.blockentity.FuryBornBlockEntities;
import FentaRen.furyborn.client.entity.RobyteBitLaserRenderer;
import FentaRen.furyborn.client.entity.RobyteLaserRenderer;
import FentaRen.furyborn.client.screen.ZodiacCraftingTableScreen;
import FentaRen.furyborn.client.screen.ZodiacInfusionForgeScreen;
import FentaRen.furyborn.client.screen.ZodiacItemContainerScreen;
import FentaRen.furyborn.client.util.FusionProjectorRenderer;
import FentaRen.furyborn.client.util.InlineCasingRenderer;
import FentaRen.furyborn.client.util.RobyteChargeRenderer;
import FentaRen.furyborn.client.util.ZodiacInfusionForgeRenderer;
import FentaRen.furyborn.client.util.ZodiacProjectorRenderer;
import FentaRen.furyborn.compat.slash_blade.SafeSlashBlade;
import FentaRen.furyborn.entity.FuryBornEntityTypes;
import FentaRen.furyborn.menu.FuryBornMenus;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.blockentity.BedRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = Furyborn.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FuryBornModClientEvents {
    /**
     * Each field is written only by its callback in onRegisterShaders, so any reader has to cope
     * with null before shaders load.
     */
    @Nullable public static ShaderInstance robyteLaserShader;
    @Nullable public static ShaderInstance vaporEntityShader;
    @Nullable public static ShaderInstance vaporMaskedEntityShader;
    @Nullable public static ShaderInstance moonEntityShader;
    @Nullable public static ShaderInstance vaporSkyShader;
    @Nullable public static ShaderInstance vaporGasShader;
    @Nullable public static ShaderInstance zodiacProjectionShader;

    /** The NanoCore items whose renderers fetch item/<name>_base and item/<name>_mask from the model manager. */
    private static final String[] NANOCORE_MODELS = {"nanocore_sword", "nanocore_helmet", "nanocore_chestplate", "nanocore_leggings", "nanocore_boots"};

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Screen binding is queued to run on the main thread, since setup events may run off it.
        // The SlashBlade setup below is not queued and runs on the event's own thread.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(FuryBornMenus.ZODIAC_ITEM_CONTAINER.get(), ZodiacItemContainerScreen::new);
            MenuScreens.m_96206_(FuryBornMenus.ZODIAC_CRAFTING_TABLE.get(), ZodiacCraftingTableScreen::new);
            MenuScreens.m_96206_(FuryBornMenus.ZODIAC_INFUSION_FORGE.get(), ZodiacInfusionForgeScreen::new);
        });
        SafeSlashBlade.clientSetup();
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(FuryBornEntityTypes.ROBYTE_LASER.get(), RobyteLaserRenderer::new);
        event.registerEntityRenderer(FuryBornEntityTypes.ROBYTE_BIT_LASER.get(), RobyteBitLaserRenderer::new);
        // The sources hold no model for these: the blank renderer stands in (the Robyte's charges are drawn by RobyteChargeRenderer.renderWorld)
        event.registerEntityRenderer(FuryBornEntityTypes.ROBYTE.get(), NoopRenderer::new);
        event.registerEntityRenderer(FuryBornEntityTypes.ROBIX.get(), NoopRenderer::new);
        event.registerEntityRenderer(FuryBornEntityTypes.HALO_EFFECT.get(), NoopRenderer::new);
        event.registerBlockEntityRenderer(FuryBornBlockEntities.FUSION_PROJECTOR.get(), FusionProjectorRenderer::new);
        event.registerBlockEntityRenderer(FuryBornBlockEntities.INLINE_CASING.get(), InlineCasingRenderer::new);
        event.registerBlockEntityRenderer(FuryBornBlockEntities.ZODIAC_INFUSION_FORGE.get(), ZodiacInfusionForgeRenderer::new);
        // Both zodiac container types share ZodiacProjectorRenderer, and the universal bed reuses
        // the stock BedRenderer.
        event.registerBlockEntityRenderer(FuryBornBlockEntities.ZODIAC_ITEM_CONTAINER.get(), ZodiacProjectorRenderer::new);
        event.registerBlockEntityRenderer(FuryBornBlockEntities.ZODIAC_CRAFTING_TABLE.get(), ZodiacProjectorRenderer::new);
        event.registerBlockEntityRenderer(FuryBornBlockEntities.UNIVERSAL_BED.get(), BedRenderer::new);
        SafeSlashBlade.registerRenderers(event);
    }

    @SubscribeEvent
    public static void onRegisterAdditionalModels(ModelEvent.RegisterAdditional event) {
        // Two locations are registered per name, so the five entries add ten models, for example
        // furyborn:item/nanocore_sword_base and furyborn:item/nanocore_sword_mask.
        for (String name : NANOCORE_MODELS) {
            event.register(new ResourceLocation(Furyborn.MODID, "item/" + name + "_base"));
            event.register(new ResourceLocation(Furyborn.MODID, "item/" + name + "_mask"));
        }
        // Scans every entry in the block register and adds base and mask models only for
        // InlineCasingBlock instances, so a new casing variant gets its models without editing
        // this method.
        FuryBornBlocks.BLOCKS.getEntries().forEach(block -> {
            if (block.get() instanceof InlineCasingBlock casing) {
                event.register(casing.getBaseModel());
                event.register(casing.getMaskModel());
            }
        });
    }

    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) throws IOException {
        // Each call pairs a shader name in the mod namespace with its vertex format and a setter
        // for its field. A shader's format has to match the vertices its renderer feeds it.
        register(event, "robyte_laser", DefaultVertexFormat.f_85815_, shader -> robyteLaserShader = shader);
        register(event, "vapor_entity", DefaultVertexFormat.f_85812_, shader -> vaporEntityShader = shader);
        register(event, "vapor_masked_entity", DefaultVertexFormat.f_85812_, shader -> vaporMaskedEntityShader = shader);
        register(event, "moon_entity", DefaultVertexFormat.f_85812_, shader -> moonEntityShader = shader);
        register(event, "vapor_sky", DefaultVertexFormat.f_85815_, shader -> vaporSkyShader = shader);
        register(event, "vapor_gas", DefaultVertexFormat.f_85820_, shader -> vaporGasShader = shader);
        register(event, "zodiac_projection", DefaultVertexFormat.f_85818_, shader -> zodiacProjectionShader = shader);
    }

    private static void register(RegisterShadersEvent event, String name, VertexFormat format, Consumer<ShaderInstance> onLoaded) throws IOException {
        // The ShaderInstance is built here, so a missing or broken shader file throws an
        // IOException out of the whole handler. The consumer stores the instance when the event
        // hands it back.
        event.registerShader(new ShaderInstance(event.getResourceProvider(), new ResourceLocation(Furyborn.MODID, name), format), onLoaded);
    }

    /** Game-bus side: draws the Buster Thrower's and the Robyte's charges (RobyteChargeRenderer) in the world each frame. */
    @Mod.EventBusSubscriber(modid = Furyborn.MODID, value = Dist.CLIENT)
    public static class ForgeEvents {
        @SubscribeEvent
        public static void onRenderLevelStage(RenderLevelStageEvent event) {
            // Only one stage is handled, so the charges render once per frame, after translucent
            // blocks.
            if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
            PoseStack poseStack = event.getPoseStack();
            MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
            Vec3 cameraPos = event.getCamera().m_90583_();
            poseStack.m_85836_();
            // The pose is offset by the negated camera position so renderWorld can place geometry
            // at world coordinates. m_85836_ before and m_85849_ after bracket the shift, leaving
            // the stack as the event handed it over.
            poseStack.m_85837_(-cameraPos.f_82479_, -cameraPos.f_82480_, -cameraPos.f_82481_);
            RobyteChargeRenderer.renderWorld(poseStack, bufferSource, event.getPartialTick());
            poseStack.m_85849_();
            // This runs on the shared buffer source after renderWorld has queued its geometry and
            // the pose has been restored.
            bufferSource.m_109911_();
        }
    }
}
