// Stand-in for Minecraft 1.20.1 RenderType: a named buffer kind with its composite state; nothing is drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
    private static final RenderType LIGHTNING = m_173215_("lightning", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, true,
            CompositeState.m_110628_().m_173292_(f_173104_).m_110685_(f_110136_).m_110687_(f_110114_).m_110691_(false));
    private static final RenderType CUTOUT_ITEM = m_173215_("item_entity_cutout", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false,
            CompositeState.m_110628_().m_173292_(f_173107_).m_173290_(f_110146_).m_110671_(f_110152_).m_110677_(f_110154_).m_110691_(true));
    private static final Map<ResourceLocation, RenderType> TRANSLUCENT = new HashMap<>();

    /**
     * The vertex format, draw mode, buffer size and crumbling and sorting flags are dropped here,
     * while Minecraft's RenderType keeps them for its buffers.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
    }

    public static CompositeRenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    public static RenderType m_110502_() {
        return LIGHTNING;
    }

    public static RenderType m_110463_() {
        return CUTOUT_ITEM;
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return TRANSLUCENT.computeIfAbsent(texture, t -> m_173215_("entity_translucent", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, true,
                CompositeState.m_110628_().m_173292_(f_173107_).m_173290_(new TextureStateShard(t, false, false)).m_110685_(f_110139_)
                        .m_110661_(f_110158_).m_110671_(f_110152_).m_110677_(f_110154_).m_110691_(true)));
    }

    static final class CompositeRenderType extends RenderType {
        private final CompositeState state;

        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> {}, () -> {});
            this.state = state;
        }

        @Override
        public String toString() {
            return "RenderType[" + f_110133_ + ":" + state.states + "]";
        }
    }

    public static final class CompositeState {
        final List<RenderStateShard> states;

        CompositeState(List<RenderStateShard> states) {
            this.states = states;
        }

        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        public static final class CompositeStateBuilder {
            private final List<RenderStateShard> states = new ArrayList<>();

            /**
             * Shards are appended in call order, so setting the same kind twice keeps both, while
             * Minecraft's builder keeps one slot per kind and a later call replaces the earlier
             * one.
             */
            private CompositeStateBuilder add(RenderStateShard shard) {
                states.add(shard);
                return this;
            }

            public CompositeStateBuilder m_173292_(ShaderStateShard shard) {
                return add(shard);
            }

            public CompositeStateBuilder m_173290_(EmptyTextureStateShard shard) {
                return add(shard);
            }

            public CompositeStateBuilder m_110685_(TransparencyStateShard shard) {
                return add(shard);
            }

            public CompositeStateBuilder m_110661_(CullStateShard shard) {
                return add(shard);
            }

            public CompositeStateBuilder m_110663_(DepthTestStateShard shard) {
                return add(shard);
            }

            public CompositeStateBuilder m_110671_(LightmapStateShard shard) {
                return add(shard);
            }

            public CompositeStateBuilder m_110677_(OverlayStateShard shard) {
                return add(shard);
            }

            public CompositeStateBuilder m_110669_(LayeringStateShard shard) {
                return add(shard);
            }

            public CompositeStateBuilder m_110687_(WriteMaskStateShard shard) {
                return add(shard);
            }

            /**
             * The outline flag is ignored here, while Minecraft uses it to decide whether the type
             * gets an outline pass.
             */
            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(List.copyOf(states));
            }
        }
    }
}
