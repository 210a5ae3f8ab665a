/*
 * Draws a translucent textured sphere near the local player after translucent blocks are rendered,
 * but only while the held stack's tag has a positive BGS_Charge or BGS_Fade value. The sphere is
 * placed from a yaw that is either locked in the tag or taken from the player. Its alpha comes
 * from the two counters, and the sphere is skipped when that alpha is zero.
 */
package FentaRen.furyborn.client.entity;

import FentaRen.furyborn.client.util.GeometryHelper;
import FentaRen.furyborn.client.util.ShaderRenderUtil;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector4f;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class SuperMoonRenderer {
    private static final ResourceLocation MOON_TEXTURE = new ResourceLocation("furyborn", "textures/shader/red_moon.png");

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Other stages return early, so the sphere is queued at most once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        ItemStack stack = player.m_21205_();
        if (stack.m_41619_()) return;

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();
        Vec3 cameraPos = event.getCamera().m_90583_();
        Vec3 playerPos = player.m_20182_();

        CompoundTag tag = stack.m_41783_();

        if (tag != null && (tag.m_128451_("BGS_Charge") > 0 || tag.m_128451_("BGS_Fade") > 0)) {
            int charge = tag.m_128451_("BGS_Charge");
            int fade = tag.m_128451_("BGS_Fade");

            // A stored BGS_LockedYaw keeps the sphere in place while the player turns; without it
            // the sphere follows the player's current yaw.
            float renderYaw = tag.m_128441_("BGS_LockedYaw") ? tag.m_128457_("BGS_LockedYaw") : player.m_146908_();
            // The direction from pitch 0 and yaw plus 45 is scaled by -5, which puts the sphere
            // five units on the opposite side of that direction, and is then raised by 4.
            Vec3 offset = Vec3.m_82498_(0.0F, renderYaw + 45.0F).m_82490_(-5.0D).m_82520_(0.0D, 4.0D, 0.0D);
            Vec3 moonPos = playerPos.m_82549_(offset);

            // When charge is above 40, fade is ignored. Charge 85 gives (85-70)/30 = 0.5, and
            // charge 50 gives 0. When charge is 40 or less, fade 20 gives 0.5.
            float moonAlpha = 0.0f;
            if (charge > 40) {
                if (charge > 70) moonAlpha = (charge - 70) / 30.0f;
            } else if (fade > 0) {
                moonAlpha = fade / 40.0f;
            }

            if (moonAlpha > 0.0f) {
                poseStack.m_85836_();
                // The pose is translated by the moon position minus the camera position.
                poseStack.m_85837_(moonPos.f_82479_ - cameraPos.f_82479_, moonPos.f_82480_ - cameraPos.f_82480_, moonPos.f_82481_ - cameraPos.f_82481_);

                RenderType moonType = ShaderRenderUtil.getMoonRenderType(MOON_TEXTURE);
                VertexConsumer moonConsumer = bufferSource.m_6299_(moonType);

                GeometryHelper.drawTexturedSphere(poseStack, moonConsumer, 3.0f, new Vector4f(1.0f, 1.0f, 1.0f, moonAlpha), 15728880);

                poseStack.m_85849_();
            }
        }
        // Runs for every non-empty held stack, whether or not a sphere was queued above.
        bufferSource.m_109911_();
    }
}
