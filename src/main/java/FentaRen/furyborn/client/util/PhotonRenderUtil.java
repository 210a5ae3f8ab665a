package FentaRen.furyborn.client.util;

import FentaRen.furyborn.client.event.FuryBornModClientEvents;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderType;

import org.joml.Vector3f;
import org.joml.Vector4f;

/** Glowing photons of the Exolumen sky: camera-facing additive quads drawn by the zodiac projection shader. */
public final class PhotonRenderUtil {
    public static final RenderType GLOWING_PHOTON = PhotonRenderType.GLOWING_PHOTON;

    private PhotonRenderUtil() {
    }

    public static void drawPhoton(PoseStack poseStack, VertexConsumer consumer, Vector3f position, float size, Vector4f color, float strength) {
        ZodiacProjectionRenderUtil.drawPhoton(poseStack, consumer, position, size, color, strength);
    }

    private static final class PhotonRenderType extends RenderType {
        private static final RenderType GLOWING_PHOTON = RenderType.m_173215_(
                "furyborn_glowing_photon",
                DefaultVertexFormat.f_85818_,
                VertexFormat.Mode.QUADS,
                4096,
                false,
                true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new ShaderStateShard(() -> FuryBornModClientEvents.zodiacProjectionShader))
                        .m_110685_(f_110136_)
                        .m_110663_(f_110113_)
                        .m_110661_(f_110110_)
                        .m_110687_(f_110115_)
                        .m_110691_(false));

        private PhotonRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
        }
    }
}
