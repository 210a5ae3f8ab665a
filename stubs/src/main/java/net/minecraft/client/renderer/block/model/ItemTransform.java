// Stand-in for Minecraft 1.20.1 ItemTransform: a display transform applied to a PoseStack.
package net.minecraft.client.renderer.block.model;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ItemTransform {
    public static final ItemTransform f_111754_ = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1, 1, 1));
    private final Vector3f rotation, translation, scale;

    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.rotation = rotation;
        this.translation = translation;
        this.scale = scale;
    }

    public void m_111763_(boolean leftHand, PoseStack poseStack) {
        if (this == f_111754_) return;
        float side = leftHand ? -1 : 1;
        float deg = (float) Math.PI / 180F;
        poseStack.m_252880_(side * translation.x(), translation.y(), translation.z());
        poseStack.m_252781_(new Quaternionf().rotationXYZ(rotation.x() * deg, side * rotation.y() * deg, side * rotation.z() * deg));
        poseStack.m_85841_(scale.x(), scale.y(), scale.z());
    }
}
