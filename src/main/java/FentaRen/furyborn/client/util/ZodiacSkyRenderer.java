/*
 * Draws zodiac constellations in the sky for projector and infusion-forge block entities
 * registered through the two track methods. On each call, render first prunes entries that are
 * removed or belong to another level. It then anchors each projector's recipe constellation on a
 * sphere of radius 100 around the camera, in the block's horizontal direction. Each forge's linked
 * constellations are laid out on a grid around a center just beyond that sphere and contract
 * toward it while the forge crafts. All geometry goes into one additive buffer, which is flushed
 * at the end of render.
 */
package FentaRen.furyborn.client.util;

import FentaRen.furyborn.blockentity.AbstractZodiacProjectorBlockEntity;
import FentaRen.furyborn.blockentity.ZodiacInfusionForgeBlockEntity;
import FentaRen.furyborn.blockentity.ZodiacItemContainerBlockEntity;
import FentaRen.furyborn.client.event.FuryBornModClientEvents;
import FentaRen.furyborn.recipe.FuryBornRecipeTypes;
import FentaRen.furyborn.recipe.ZodiacConstellationRecipe;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ZodiacSkyRenderer {
    /**
     * Weak keys mean tracking never keeps a block entity alive, and collected entities drop out of
     * both sets on their own.
     */
    private static final Set<AbstractZodiacProjectorBlockEntity> PROJECTORS = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Set<ZodiacInfusionForgeBlockEntity> FORGES = Collections.newSetFromMap(new WeakHashMap<>());

    private ZodiacSkyRenderer() {
    }

    /**
     * Tracking the same projector again has no effect because the collection is a set.
     */
    public static void trackProjector(AbstractZodiacProjectorBlockEntity projector) {
        PROJECTORS.add(projector);
    }

    public static void trackForge(ZodiacInfusionForgeBlockEntity forge) {
        FORGES.add(forge);
    }

    /**
     * Returns without drawing anything when there is no client level or the projection shader is
     * not loaded.
     */
    public static void render(PoseStack poseStack, float partialTick, Camera camera) {
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        if (level == null || FuryBornModClientEvents.zodiacProjectionShader == null) {
            return;
        }

        // Pruning happens before the loops, so nothing removed or left over from a previously
        // loaded level is drawn.
        PROJECTORS.removeIf(projector -> projector.m_58901_() || projector.m_58904_() != level);
        FORGES.removeIf(forge -> forge.m_58901_() || forge.m_58904_() != level);

        // Adding the partial tick to the game time lets animations advance smoothly between ticks.
        float age = level.m_46467_() + partialTick;
        MultiBufferSource.BufferSource bufferSource = minecraft.m_91269_().m_110104_();
        // Every draw in this frame writes into this single consumer of the additive sky render
        // type.
        VertexConsumer stellar = bufferSource.m_6299_(ZodiacProjectionRenderUtil.SKY_STELLAR_ADDITIVE);

        for (AbstractZodiacProjectorBlockEntity projector : PROJECTORS) {
            ZodiacConstellationRecipe recipe = projector.getProjectedRecipe().orElse(null);
            // Containers next to a forge are drawn as part of the forge's sky projection instead
            if (recipe == null || (projector instanceof ZodiacItemContainerBlockEntity container && isControlledByForge(container))) {
                continue;
            }

            // A zero height offset puts the projector's anchor exactly on the radius-100 sphere.
            Vector3f anchor = skyAnchor(projector.m_58899_(), camera, 0.0F);
            SkyBasis basis = skyBasis(anchor);
            // Projectors dim while crafting, with alpha 0.50 instead of 0.62, the reverse of forge
            // links below.
            Vector4f color = ZodiacProjectionRenderUtil.color(recipe.getColor(), projector.isCrafting() ? 0.50F : 0.62F);
            drawSkyConstellation(poseStack, stellar, anchor, basis, recipe, color, age, null, 0.0F);
            ZodiacProjectionRenderUtil.drawSkyField(poseStack, stellar, anchor, basis.right(), basis.down(), age, 0.14F, 18, 12.0F);
        }

        for (ZodiacInfusionForgeBlockEntity forge : FORGES) {
            List<ZodiacInfusionForgeBlockEntity.ConstellationLink> links = forge.getConstellationLinks();
            if (links.isEmpty()) {
                continue;
            }

            // The offset of 4 puts the forge center at radius 104, slightly behind projector
            // constellations in the same direction.
            Vector3f center = skyAnchor(forge.m_58899_(), camera, 4.0F);
            SkyBasis basis = skyBasis(center);
            // Crafting brightens the field and doubles its star count from 24 to 48.
            ZodiacProjectionRenderUtil.drawSkyField(poseStack, stellar, center, basis.right(), basis.down(), age, forge.isCrafting() ? 0.28F : 0.16F, forge.isCrafting() ? 48 : 24, 34.0F);
            float progress = forge.getCraftingProgress(partialTick);
            // Holds the strongest pulse across all links, which later sizes the core and
            // shockwave.
            float impactPulse = 0.0F;

            for (int i = 0; i < links.size(); i++) {
                ZodiacInfusionForgeBlockEntity.ConstellationLink link = links.get(i);
                ZodiacConstellationRecipe recipe = getRecipe(level, link.recipeId());
                if (recipe == null) {
                    continue;
                }

                // Grid cells are 22 units apart along right and 18 along down, so gridPos x 1, z
                // -1 sits 22 right of and 18 above the center.
                Vector3f anchor = new Vector3f(center)
                        .add(new Vector3f(basis.right()).mul(link.gridPos().x() * 22.0F))
                        .add(new Vector3f(basis.down()).mul(link.gridPos().z() * 18.0F));
                // Passing the index and link count lets each link reach the center at its own
                // point in the craft; an idle forge uses 0 so constellations stay in place.
                float impact = forge.isCrafting() ? ZodiacInfusionForgeBlockEntity.getConstellationImpactProgress(progress, i, links.size()) : 0.0F;
                float pulse = forge.isCrafting() ? ZodiacInfusionForgeBlockEntity.getConstellationImpactPulse(progress, i, links.size()) : 0.0F;
                Vector4f color = ZodiacProjectionRenderUtil.color(link.color(), forge.isCrafting() ? 0.62F : 0.50F);

                // The center is the collapse target, so the constellation shrinks toward it as
                // impact rises from 0 to 1.
                drawSkyConstellation(poseStack, stellar, anchor, basis, recipe, color, age, center, impact);

                // A beam is drawn only mid-impact. Its start moves from the anchor toward the
                // center, and its last argument grows from 0.34 to 0.62.
                if (forge.isCrafting() && impact > 0.0F && impact < 1.0F) {
                    ZodiacProjectionRenderUtil.drawBeam(poseStack, stellar, ZodiacProjectionRenderUtil.lerp(anchor, center, impact), center, color, 0.055F, 0.34F + impact * 0.28F);
                }

                impactPulse = Math.max(impactPulse, pulse);
            }

            if (forge.isCrafting()) {
                ZodiacProjectionRenderUtil.drawCore(poseStack, stellar, center, new Vector4f(0.62F, 0.94F, 1.00F, 0.44F), age, 0.34F + impactPulse * 0.72F);
                ZodiacProjectionRenderUtil.drawShockwave(poseStack, stellar, center, impactPulse, new Vector4f(0.62F, 0.94F, 1.00F, 0.42F));
            }
        }

        // Flushes only the stellar render type, drawing everything queued in this frame.
        bufferSource.m_109912_(ZodiacProjectionRenderUtil.SKY_STELLAR_ADDITIVE);
    }

    private static void drawSkyConstellation(
            PoseStack poseStack,
            VertexConsumer stellar,
            Vector3f anchor,
            SkyBasis basis,
            ZodiacConstellationRecipe recipe,
            Vector4f color,
            float age,
            Vector3f collapseTarget,
            float collapse) {
        // Each constellation is drawn at the fixed scale of 1.46 in the plane spanned by the sky
        // basis.
        ZodiacProjectionRenderUtil.drawConstellationPlane(
                poseStack,
                stellar,
                anchor,
                recipe.getStarSlots(),
                color,
                1.46F,
                basis.right(),
                basis.down(),
                collapseTarget,
                collapse,
                age
        );
    }

    // True if an infusion forge sits within a 5x5 horizontal area around the container
    private static boolean isControlledByForge(ZodiacItemContainerBlockEntity container) {
        if (container.m_58904_() == null) {
            return false;
        }

        // Checks 25 positions at the container's own height, with x and z each running from -2 to
        // 2.
        for (int z = -2; z <= 2; z++) {
            for (int x = -2; x <= 2; x++) {
                if (container.m_58904_().m_7702_(container.m_58899_().m_7918_(-x, 0, -z)) instanceof ZodiacInfusionForgeBlockEntity) {
                    return true;
                }
            }
        }

        return false;
    }

    private static ZodiacConstellationRecipe getRecipe(ClientLevel level, ResourceLocation id) {
        // Scans every constellation recipe on each call; a null result makes the caller skip that
        // link.
        return level.m_7465_().m_44013_(FuryBornRecipeTypes.ZODIAC_CONSTELLATION_TYPE.get()).stream()
                .filter(recipe -> recipe.m_6423_().equals(id))
                .findFirst()
                .orElse(null);
    }

    // Projects the block's horizontal direction from the camera onto a point high in the sky
    private static Vector3f skyAnchor(BlockPos pos, Camera camera, float heightOffset) {
        Vec3 delta = Vec3.m_82512_(pos).m_82546_(camera.m_90583_());
        // Only the horizontal distance counts, so a block's height never changes where its anchor
        // sits.
        double length = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
        // Within one block horizontally, the direction falls back to +z to avoid dividing by a
        // near-zero length.
        double x = length < 1.0D ? 0.0D : delta.f_82479_ / length;
        double z = length < 1.0D ? 1.0D : delta.f_82481_ / length;
        // For direction (1, 0), the vector (1, 0.72, 0) normalizes to about (0.81, 0.58, 0), and
        // scaling by 100 gives an anchor about 81 out and 58 up.
        return new Vector3f((float) x, 0.72F, (float) z).normalize().mul(100.0F + heightOffset);
    }

    private static SkyBasis skyBasis(Vector3f anchor) {
        Vector3f normal = new Vector3f(anchor).normalize();
        // This right vector is horizontal and perpendicular to the anchor; it is near zero only
        // for a vertical anchor, which skyAnchor never produces.
        Vector3f right = new Vector3f(normal.z(), 0.0F, -normal.x());
        if (right.lengthSquared() < 0.001F) {
            right.set(1.0F, 0.0F, 0.0F);
        } else {
            right.normalize();
        }
        // For normal (0.81, 0.58, 0) and right (0, 0, -1), the cross product is (-0.58, 0.81, 0),
        // and negating it gives down (0.58, -0.81, 0), which points toward the horizon.
        Vector3f down = new Vector3f(normal).cross(right).normalize().negate();
        return new SkyBasis(right, down);
    }

    private record SkyBasis(Vector3f right, Vector3f down) {
    }
}
