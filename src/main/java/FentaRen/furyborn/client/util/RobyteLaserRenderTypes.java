/*
 * Builds laser render types through static factories on a RenderType subclass, which makes
 * RenderType's inherited static shard constants and state builder usable without qualification.
 * beam and corona share one shader-based recipe in laser and differ only by name. core repeats the
 * same quad format, buffer size 512 and state shards, but uses a built-in shader shard. Nothing is
 * cached, so each call builds a new type.
 */
package FentaRen.furyborn.client.util;

import FentaRen.furyborn.client.event.FuryBornModClientEvents;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderType;

public class RobyteLaserRenderTypes extends RenderType {
    /**
     * Private and only forwards to super, so the class is used solely through its static methods.
     */
    private RobyteLaserRenderTypes(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }

    public static RenderType beam() {
        return laser("furyborn_robyte_laser_beam", f_110113_, false);
    }

    public static RenderType corona() {
        return laser("furyborn_robyte_laser_corona", f_110113_, false);
    }

    /**
     * Matches laser called with f_110113_, except the shader shard is f_173104_ instead of the
     * field-backed laser shader.
     */
    public static RenderType core() {
        return m_173215_(
                "furyborn_robyte_laser_core",
                DefaultVertexFormat.f_85815_,
                VertexFormat.Mode.QUADS,
                512,
                false,
                true,
                CompositeState.m_110628_()
                        .m_173292_(f_173104_)
                        .m_110685_(f_110136_)
                        .m_110661_(f_110110_)
                        .m_110663_(f_110113_)
                        .m_110687_(f_110115_)
                        .m_110691_(false)
        );
    }

    private static RenderType laser(String name, DepthTestStateShard depthTest, boolean viewOffset) {
        CompositeState.CompositeStateBuilder builder = CompositeState.m_110628_()
                .m_173292_(new ShaderStateShard(() -> FuryBornModClientEvents.robyteLaserShader))
                .m_110685_(f_110136_)
                .m_110661_(f_110110_)
                .m_110663_(depthTest)
                .m_110687_(f_110115_);
        // f_110119_ is added only when viewOffset is true; beam and corona both pass false, so
        // neither gets it.
        if (viewOffset) {
            builder.m_110669_(f_110119_);
        }
        return m_173215_(name, DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 512, false, true, builder.m_110691_(false));
    }
}
