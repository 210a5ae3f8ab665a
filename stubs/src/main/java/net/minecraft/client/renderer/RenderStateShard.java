// Stand-in for Minecraft 1.20.1 RenderStateShard: named render states; setting them up touches no GL state.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    protected final String f_110133_;

    protected static final ShaderStateShard f_173104_ = new ShaderStateShard(() -> null);
    protected static final ShaderStateShard f_173107_ = new ShaderStateShard(() -> null);
    protected static final TransparencyStateShard f_110136_ = new TransparencyStateShard("lightning_transparency");
    protected static final TransparencyStateShard f_110139_ = new TransparencyStateShard("translucent_transparency");
    protected static final TextureStateShard f_110146_ = new TextureStateShard(new ResourceLocation("minecraft", "textures/atlas/blocks.png"), false, true);
    protected static final LightmapStateShard f_110152_ = new LightmapStateShard("lightmap");
    protected static final OverlayStateShard f_110154_ = new OverlayStateShard("overlay");
    protected static final CullStateShard f_110110_ = new CullStateShard("cull");
    protected static final CullStateShard f_110158_ = new CullStateShard("no_cull");
    protected static final DepthTestStateShard f_110111_ = new DepthTestStateShard("always");
    protected static final DepthTestStateShard f_110112_ = new DepthTestStateShard("==");
    protected static final DepthTestStateShard f_110113_ = new DepthTestStateShard("<=");
    protected static final WriteMaskStateShard f_110114_ = new WriteMaskStateShard("color_depth_write");
    protected static final WriteMaskStateShard f_110115_ = new WriteMaskStateShard("color_write");
    protected static final LayeringStateShard f_110118_ = new LayeringStateShard("polygon_offset_layering");
    protected static final LayeringStateShard f_110119_ = new LayeringStateShard("view_offset_z_layering");

    /**
     * Both runnables are dropped here, while Minecraft keeps them and runs them when the state is
     * set up and cleared, so no shard in this stub changes render state.
     */
    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.f_110133_ = name;
    }

    @Override
    public String toString() {
        return f_110133_;
    }

    public static class ShaderStateShard extends RenderStateShard {
        /**
         * The shader supplier is ignored, so every shader shard is alike apart from identity,
         * while Minecraft installs the supplied shader during setup.
         */
        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader", () -> {}, () -> {});
        }
    }

    public static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class TextureStateShard extends EmptyTextureStateShard {
        /**
         * The blur and mipmap flags are ignored here, while Minecraft binds the texture with them.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture[" + texture + "]");
        }
    }

    public static class MultiTextureStateShard extends EmptyTextureStateShard {
        MultiTextureStateShard(List<ResourceLocation> textures) {
            super("textures" + textures);
        }

        public static Builder m_173127_() {
            return new Builder();
        }

        public static final class Builder {
            private final List<ResourceLocation> textures = new ArrayList<>();

            /**
             * The blur and mipmap flags are ignored here, as in the single-texture shard.
             */
            public Builder m_173132_(ResourceLocation texture, boolean blur, boolean mipmap) {
                textures.add(texture);
                return this;
            }

            public MultiTextureStateShard m_173131_() {
                return new MultiTextureStateShard(textures);
            }
        }
    }

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class LightmapStateShard extends RenderStateShard {
        public LightmapStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class OverlayStateShard extends RenderStateShard {
        public OverlayStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class CullStateShard extends RenderStateShard {
        public CullStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class DepthTestStateShard extends RenderStateShard {
        public DepthTestStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        public WriteMaskStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class LayeringStateShard extends RenderStateShard {
        public LayeringStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }
}
