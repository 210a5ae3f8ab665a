/*
 * Builds RenderType instances that draw with the mod's vapor shaders. The masked factories bind
 * two textures for the masked entity shader: a mask, which is either the TextureAtlas.f_118259_
 * atlas or a given texture, and a vapor texture. The fallback factories bind only the vapor
 * texture, for the plain vapor entity shader. Overloads without a vapor texture fill in
 * ShaderRenderUtil.VAPOR_TEXTURE, and the GUI variants set guiDepthOverride, which swaps two state
 * shards. Armor variants differ from the others by one shard, using f_110118_ in place of
 * f_110119_.
 */
package FentaRen.furyborn.client.util;

import FentaRen.furyborn.client.event.FuryBornModClientEvents;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

public class MaskedVaporRenderTypes extends RenderType {

    public static final ResourceLocation VAPOR_GLASS_TEXTURE = ResourceLocation.fromNamespaceAndPath("furyborn", "textures/shader/vapor_glass.png");

    /**
     * Private and never called; the class only serves as a holder for static factories that reach
     * RenderType's inherited shards.
     */
    private MaskedVaporRenderTypes(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }

    /**
     * Same as the two-argument form, with ShaderRenderUtil.VAPOR_TEXTURE as the vapor texture.
     * Each overload below that omits the vapor texture delegates the same way.
     */
    public static RenderType atlasMask(String name) {
        return atlasMask(name, ShaderRenderUtil.VAPOR_TEXTURE);
    }

    /**
     * Uses the TextureAtlas.f_118259_ atlas location as the mask texture.
     */
    public static RenderType atlasMask(String name, ResourceLocation vaporTexture) {
        return masked(name, TextureAtlas.f_118259_, false, vaporTexture);
    }

    public static RenderType atlasGuiMask(String name) {
        return atlasGuiMask(name, ShaderRenderUtil.VAPOR_TEXTURE);
    }

    /**
     * Identical to atlasMask except that guiDepthOverride is true.
     */
    public static RenderType atlasGuiMask(String name, ResourceLocation vaporTexture) {
        return masked(name, TextureAtlas.f_118259_, true, vaporTexture);
    }

    public static RenderType textureMask(String name, ResourceLocation maskTexture) {
        return textureMask(name, maskTexture, ShaderRenderUtil.VAPOR_TEXTURE);
    }

    public static RenderType textureMask(String name, ResourceLocation maskTexture, ResourceLocation vaporTexture) {
        return masked(name, maskTexture, false, vaporTexture);
    }

    public static RenderType textureGuiMask(String name, ResourceLocation maskTexture) {
        return textureGuiMask(name, maskTexture, ShaderRenderUtil.VAPOR_TEXTURE);
    }

    public static RenderType textureGuiMask(String name, ResourceLocation maskTexture, ResourceLocation vaporTexture) {
        return masked(name, maskTexture, true, vaporTexture);
    }

    public static RenderType textureArmorMask(String name, ResourceLocation maskTexture) {
        return textureArmorMask(name, maskTexture, ShaderRenderUtil.VAPOR_TEXTURE);
    }

    /**
     * Armor masks go through maskedArmor, which has no GUI depth option.
     */
    public static RenderType textureArmorMask(String name, ResourceLocation maskTexture, ResourceLocation vaporTexture) {
        return maskedArmor(name, maskTexture, vaporTexture);
    }

    public static RenderType fallbackArmorVapor(String name) {
        return fallbackArmorVapor(name, ShaderRenderUtil.VAPOR_TEXTURE);
    }

    /**
     * Unmasked armor variant: only the vapor texture is bound, and the shader is
     * vaporEntityShader. The depth and layering shards are fixed, with f_110118_ where
     * fallbackVapor uses f_110119_.
     */
    public static RenderType fallbackArmorVapor(String name, ResourceLocation vaporTexture) {
        return RenderType.m_173215_(
                name,
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS,
                256,
                true,
                false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> FuryBornModClientEvents.vaporEntityShader))
                        .m_173290_(new RenderStateShard.TextureStateShard(vaporTexture, false, false))
                        .m_110685_(f_110139_)
                        .m_110661_(f_110110_)
                        .m_110663_(f_110113_)
                        .m_110671_(f_110152_)
                        .m_110669_(f_110118_)
                        .m_110687_(f_110115_)
                        .m_110691_(true)
        );
    }

    public static RenderType fallbackVapor(String name, boolean guiDepthOverride) {
        return fallbackVapor(name, guiDepthOverride, ShaderRenderUtil.VAPOR_TEXTURE);
    }

    /**
     * guiDepthOverride picks f_110158_ and f_110111_ in place of f_110110_ and f_110113_.
     * Everything else is the same for both values.
     */
    public static RenderType fallbackVapor(String name, boolean guiDepthOverride, ResourceLocation vaporTexture) {
        return RenderType.m_173215_(
                name,
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS,
                256,
                true,
                false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> FuryBornModClientEvents.vaporEntityShader))
                        .m_173290_(new RenderStateShard.TextureStateShard(vaporTexture, false, false))
                        .m_110685_(f_110139_)
                        .m_110661_(guiDepthOverride ? f_110158_ : f_110110_)
                        .m_110663_(guiDepthOverride ? f_110111_ : f_110113_)
                        .m_110671_(f_110152_)
                        .m_110669_(f_110119_)
                        .m_110687_(f_110115_)
                        .m_110691_(true)
        );
    }

    /**
     * The mask texture is added first and the vapor texture second. MultiTextureStateShard binds
     * them in that order, so the masked shader sees the mask on its first sampler and the vapor on
     * its second. Swapping the two calls swaps what the shader samples.
     */
    private static RenderType maskedArmor(String name, ResourceLocation maskTexture, ResourceLocation vaporTexture) {
        return RenderType.m_173215_(
                name,
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS,
                256,
                true,
                false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> FuryBornModClientEvents.vaporMaskedEntityShader))
                        .m_173290_(RenderStateShard.MultiTextureStateShard.m_173127_()
                                .m_173132_(maskTexture, false, false)
                                .m_173132_(vaporTexture, false, false)
                                .m_173131_())
                        .m_110685_(f_110139_)
                        .m_110661_(f_110110_)
                        .m_110663_(f_110113_)
                        .m_110671_(f_110152_)
                        .m_110669_(f_110118_)
                        .m_110687_(f_110115_)
                        .m_110691_(true)
        );
    }

    /**
     * Shared by every atlas and texture mask factory, and each call builds a new render type under
     * the given name. It uses the same two-texture binding as maskedArmor, plus the same
     * guiDepthOverride switch as fallbackVapor.
     */
    private static RenderType masked(String name, ResourceLocation maskTexture, boolean guiDepthOverride, ResourceLocation vaporTexture) {
        return RenderType.m_173215_(
                name,
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS,
                256,
                true,
                false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> FuryBornModClientEvents.vaporMaskedEntityShader))
                        .m_173290_(RenderStateShard.MultiTextureStateShard.m_173127_()
                                .m_173132_(maskTexture, false, false)
                                .m_173132_(vaporTexture, false, false)
                                .m_173131_())
                        .m_110685_(f_110139_)
                        .m_110661_(guiDepthOverride ? f_110158_ : f_110110_)
                        .m_110663_(guiDepthOverride ? f_110111_ : f_110113_)
                        .m_110671_(f_110152_)
                        .m_110669_(f_110119_)
                        .m_110687_(f_110115_)
                        .m_110691_(true)
        );
    }
}
