/*
 * Builds the vapor gas RenderTypes. Both share one builder that binds vaporGasShader through a
 * lambda and VAPOR_TEXTURE, and they differ only in name and depth-test shard.
 */
package FentaRen.furyborn.client.util;

import FentaRen.furyborn.client.event.FuryBornModClientEvents;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;

/**
 * 负责定义蒸汽气体专用的渲染类型。
 * 绑定的 Shader: vaporGasShader
 */
public class VaporGasRenderTypes extends RenderType {

    // 私有构造函数，防止实例化
    private VaporGasRenderTypes(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        // Never called here; subclassing gives the static methods access to RenderType's inherited
        // state fields.
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }

    /**
     * 用于游戏世界内渲染的 RenderType。
     */
    public static RenderType world() {
        // Uses depth shard f_110113_, the same one ShaderRenderUtil's vapor entity types use.
        return vapor("furyborn_vapor_gas_world", f_110113_);
    }

    /**
     * 用于 UI 界面渲染的 RenderType。
     */
    public static RenderType m_285907_() {
        // Same as world() but with depth shard f_110111_ and its own name.
        return vapor("furyborn_vapor_gas_gui", f_110111_);
    }

    /**
     * 内部辅助方法，构建 RenderType。
     */
    private static RenderType vapor(String name, RenderStateShard.DepthTestStateShard depthState) {
        // Compared with ShaderRenderUtil's types: format f_85820_ instead of f_85812_, crumbling
        // and sort flags swapped, cull shard f_110158_, no m_110677_ shard, and false passed to
        // m_110691_.
        return RenderType.m_173215_(
                name,
                DefaultVertexFormat.f_85820_,
                VertexFormat.Mode.QUADS,
                256, // Buffer Size
                false, // affectsCrumbling (是否影响破损动画)
                true, // sortOnUpload (是否需要在上传时排序，透明物体通常需要)
                CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> FuryBornModClientEvents.vaporGasShader)) // 绑定从 FuryBornModClientEvents 获取的 Shader 实例
                        .m_173290_(new RenderStateShard.TextureStateShard(ShaderRenderUtil.VAPOR_TEXTURE, false, false)) // 绑定烟雾贴图
                        .m_110685_(f_110139_)
                        .m_110661_(f_110158_)
                        .m_110663_(depthState)               // 深度测试设置 (World/GUI)
                        .m_110671_(f_110152_)
                        .m_110687_(f_110115_)
                        .m_110691_(false)
        );
    }
}
