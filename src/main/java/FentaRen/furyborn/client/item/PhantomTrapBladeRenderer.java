/*
 * Draws a set of flickering green ribbon blades around a SlashBlade model whenever its stack
 * carries the SetPhantomState flag, hooking the model's render-override event. The number of
 * ribbons comes from the FuryBorn_PhantomAmmo value, with 8 used when that key is absent. Each
 * ribbon gets its own pushed pose with an offset, a fixed turn and a per-index sway. It is then
 * built from 20 tapered segments, and each segment is drawn as two crossed two-sided quads for the
 * core and two wider, fainter ones for the aura.
 */
package FentaRen.furyborn.client.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import mods.flammpfeil.slashblade.event.client.RenderOverrideEvent;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * 幻影陷阱视觉特效渲染
 * 挂接在 SlashBlade 的 RenderOverrideEvent 上。
 */
public class PhantomTrapBladeRenderer {

    // 偏移量
    private static final double OFFSET_X = -35.0;
    /**
     * Only the X offset moves the ribbons; both other offsets are zero.
     */
    private static final double OFFSET_Y = -0.0;

    private static final double OFFSET_Z = 0.0;

    @SubscribeEvent
    public static void onRenderOverride(RenderOverrideEvent event) {
        ItemStack stack = event.getStack();
        // Stacks without tag data, or with the flag unset, get no effect.
        if (!stack.m_41782_() || !stack.m_41783_().m_128471_("SetPhantomState")) return;

        // 只在渲染刀刃部分（含破损刀刃）时绘制
        String target = event.getTarget();
        // The event fires for several model parts, so drawing only for the blade parts keeps the
        // ribbons from being emitted once per part.
        if (!"blade".equals(target) && !"blade_damaged".equals(target)) return;

        CompoundTag nbt = stack.m_41783_();
        int ammo = (nbt != null && nbt.m_128441_("FuryBorn_PhantomAmmo"))
                ? nbt.m_128451_("FuryBorn_PhantomAmmo") : 8;
        if (ammo <= 0) return;

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource buffer = event.getBuffer();

        // Seconds since the epoch, taken modulo 100 s, so time runs from 0 to just under 100 and
        // every animation below is driven by wall-clock time, not game ticks.
        float time = (System.currentTimeMillis() % 100000L) / 1000.0F;

        // A single vertex consumer is shared by all ribbons and segments.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110502_());

        // 高分辨率模型的放大比例
        float SCALE = 128.0f;

        for (int blade = 0; blade < ammo; blade++) {
            poseStack.m_85836_();
            
            poseStack.m_85837_(OFFSET_X, OFFSET_Y, OFFSET_Z);
            
            // The 90 degree turn uses the same axis as the swayZ rotation.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0F));
            
            // 每把刃的相位
            float phase = blade * 0.8F;
            // 利用不同的频率防止同步摇摆
            float swayX = Mth.m_14031_(time * 2.0F + phase) * 1.5F * blade;
            float swayZ = Mth.m_14089_(time * 2.5F + phase) * 1.5F * blade;

            // 轻微的旋转摆动
            poseStack.m_252781_(Axis.f_252529_.m_252977_(swayX));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(swayZ));

            // The matrices are read after every rotation, so all vertices below share this
            // ribbon's final pose.
            Matrix4f mat = poseStack.m_85850_().m_252922_();
            Matrix3f nor = poseStack.m_85850_().m_252943_();

            // Length pulses between (2.1−0.15)·128 = 249.6 and (2.1+0.15)·128 = 288.0 units.
            float maxLength = (2.1f + 0.15f * Mth.m_14031_(time * 5.0F + phase)) * SCALE;
            int segments = 20;

            for (int i = 0; i < segments; i++) {
                // Segment i spans the fractions i/20 to (i+1)/20 of the length, for example 0.95
                // to 1.0 for the last one.
                float progress1 = (float) i / segments;
                float progress2 = (float) (i + 1) / segments;

                float y1 = progress1 * maxLength;
                float y2 = progress2 * maxLength;

                float baseW = 0.04f * SCALE; 
                // Half-width tapers linearly from 5.12 at the root to 0 at the tip, so the last
                // segment narrows to a point.
                float w1 = baseW * (1.0F - progress1);
                float w2 = baseW * (1.0F - progress2);

                // The wave amplitude grows with the square of progress, from 0 at the root to 12.8
                // at the midpoint and 51.2 at the tip, so the root stays anchored while the tip
                // whips.
                float amp1 = (progress1 * progress1) * 0.4f * SCALE;
                float amp2 = (progress2 * progress2) * 0.4f * SCALE;
                // Dividing y by SCALE keeps the wave count along the ribbon independent of the
                // enlargement factor.
                float wave1X = Mth.m_14031_(time * 12.0F + (y1 / SCALE) * 3.0f + phase) * amp1;
                float wave1Z = Mth.m_14089_(time * 9.0F + (y1 / SCALE) * 2.0f + phase) * amp1;
                float wave2X = Mth.m_14031_(time * 12.0F + (y2 / SCALE) * 3.0f + phase) * amp2;
                float wave2Z = Mth.m_14089_(time * 9.0F + (y2 / SCALE) * 2.0f + phase) * amp2;

                // Base alpha fades from 0.10 at the root to 0.05 at the tip.
                float baseAlpha = 0.10F * (1.0F - progress1 * 0.5F);
                float baseAlpha2 = 0.10F * (1.0F - progress2 * 0.5F);
                // Flicker ranges from 0.2 to 1.0, and the −progress term makes bright bands travel
                // along the ribbon over time.
                float flicker1 = 0.6F + 0.4F * Mth.m_14031_(time * 15.0F - progress1 * 5.0F + phase);
                float flicker2 = 0.6F + 0.4F * Mth.m_14031_(time * 15.0F - progress2 * 5.0F + phase);

                float alpha1 = baseAlpha * flicker1;
                float alpha2 = baseAlpha2 * flicker2;

                // 内核
                drawSegmentQuad(mat, nor, consumer, 
                    wave1X, y1, wave1Z, w1, 
                    wave2X, y2, wave2Z, w2, 
                    0.20f, 1.0f, 0.40f, // RGB
                    alpha1, alpha2);

                // 内核对称交错 
                drawSegmentQuadRotated(mat, nor, consumer, 
                    wave1X, y1, wave1Z, w1, 
                    wave2X, y2, wave2Z, w2, 
                    0.20f, 1.0f, 0.40f, 
                    alpha1, alpha2);

                // 幽绿的外晕
                float auraW1 = w1 * 2.5f;
                // The aura is 2.5 times wider than the core and drawn at 60% of its alpha.
                float auraW2 = w2 * 2.5f;
                drawSegmentQuad(mat, nor, consumer, 
                    wave1X, y1, wave1Z, auraW1, 
                    wave2X, y2, wave2Z, auraW2, 
                    0.0f, 0.8f, 0.10f, 
                    alpha1 * 0.6f, alpha2 * 0.6f);
                
                 drawSegmentQuadRotated(mat, nor, consumer, 
                    wave1X, y1, wave1Z, auraW1, 
                    wave2X, y2, wave2Z, auraW2, 
                    0.0f, 0.8f, 0.10f, 
                    alpha1 * 0.6f, alpha2 * 0.6f);
            }

            // Popping restores the pose, so the next ribbon starts from the event's original
            // transform.
            poseStack.m_85849_();
        }
    }

    /**
     * Emits a quad spread along X between two cross-sections, with the same packed light value on
     * every vertex. It then emits a second copy with reversed winding and a flipped normal, so the
     * face shows from both sides.
     */
    private static void drawSegmentQuad(
        Matrix4f mat, Matrix3f nor, VertexConsumer consumer,
        float x1, float y1, float z1, float w1, 
        float x2, float y2, float z2, float w2, 
        float r, float g, float b, 
        float a1, float a2) {

        consumer.m_252986_(mat, x1 - w1, y1, z1).m_85950_(r, g, b, a1).m_85969_(15728880).m_252939_(nor, 0.0f, 0.0f, 1.0f).m_5752_();
        consumer.m_252986_(mat, x1 + w1, y1, z1).m_85950_(r, g, b, a1).m_85969_(15728880).m_252939_(nor, 0.0f, 0.0f, 1.0f).m_5752_();
        consumer.m_252986_(mat, x2 + w2, y2, z2).m_85950_(r, g, b, a2).m_85969_(15728880).m_252939_(nor, 0.0f, 0.0f, 1.0f).m_5752_();
        consumer.m_252986_(mat, x2 - w2, y2, z2).m_85950_(r, g, b, a2).m_85969_(15728880).m_252939_(nor, 0.0f, 0.0f, 1.0f).m_5752_();

        // 背面
        consumer.m_252986_(mat, x1 - w1, y1, z1).m_85950_(r, g, b, a1).m_85969_(15728880).m_252939_(nor, 0.0f, 0.0f, -1.0f).m_5752_();
        consumer.m_252986_(mat, x2 - w2, y2, z2).m_85950_(r, g, b, a2).m_85969_(15728880).m_252939_(nor, 0.0f, 0.0f, -1.0f).m_5752_();
        consumer.m_252986_(mat, x2 + w2, y2, z2).m_85950_(r, g, b, a2).m_85969_(15728880).m_252939_(nor, 0.0f, 0.0f, -1.0f).m_5752_();
        consumer.m_252986_(mat, x1 + w1, y1, z1).m_85950_(r, g, b, a1).m_85969_(15728880).m_252939_(nor, 0.0f, 0.0f, -1.0f).m_5752_();
    }

    /**
     * Same as drawSegmentQuad but spread along Z with ±X normals, so together the two form a cross
     * that looks solid from any viewing angle.
     */
    private static void drawSegmentQuadRotated(
        Matrix4f mat, Matrix3f nor, VertexConsumer consumer,
        float x1, float y1, float z1, float w1, 
        float x2, float y2, float z2, float w2, 
        float r, float g, float b, 
        float a1, float a2) {

        consumer.m_252986_(mat, x1, y1, z1 - w1).m_85950_(r, g, b, a1).m_85969_(15728880).m_252939_(nor, 1.0f, 0.0f, 0.0f).m_5752_();
        consumer.m_252986_(mat, x1, y1, z1 + w1).m_85950_(r, g, b, a1).m_85969_(15728880).m_252939_(nor, 1.0f, 0.0f, 0.0f).m_5752_();
        consumer.m_252986_(mat, x2, y2, z2 + w2).m_85950_(r, g, b, a2).m_85969_(15728880).m_252939_(nor, 1.0f, 0.0f, 0.0f).m_5752_();
        consumer.m_252986_(mat, x2, y2, z2 - w2).m_85950_(r, g, b, a2).m_85969_(15728880).m_252939_(nor, 1.0f, 0.0f, 0.0f).m_5752_();

        // 背面
        consumer.m_252986_(mat, x1, y1, z1 - w1).m_85950_(r, g, b, a1).m_85969_(15728880).m_252939_(nor, -1.0f, 0.0f, 0.0f).m_5752_();
        consumer.m_252986_(mat, x2, y2, z2 - w2).m_85950_(r, g, b, a2).m_85969_(15728880).m_252939_(nor, -1.0f, 0.0f, 0.0f).m_5752_();
        consumer.m_252986_(mat, x2, y2, z2 + w2).m_85950_(r, g, b, a2).m_85969_(15728880).m_252939_(nor, -1.0f, 0.0f, 0.0f).m_5752_();
        consumer.m_252986_(mat, x1, y1, z1 + w1).m_85950_(r, g, b, a1).m_85969_(15728880).m_252939_(nor, -1.0f, 0.0f, 0.0f).m_5752_();
    }
}
