// Stand-in for Minecraft 1.20.1 PoseStack: a real stack of pose and normal matrices (JOML).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    public void m_252880_(float x, float y, float z) {
        poses.peek().pose.translate(x, y, z);
    }

    public void m_85841_(float x, float y, float z) {
        Pose pose = poses.peek();
        pose.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) pose.normal.scale(-1);
        } else {
            // Uses an exact cube root, where Minecraft uses its fast approximate inverse cube
            // root.
            float ix = 1 / x, iy = 1 / y, iz = 1 / z;
            float cbrt = 1 / (float) Math.cbrt(ix * iy * iz);
            pose.normal.scale(cbrt * ix, cbrt * iy, cbrt * iz);
        }
    }

    public void m_252781_(Quaternionf rotation) {
        Pose pose = poses.peek();
        pose.pose.rotate(rotation);
        pose.normal.rotate(rotation);
    }

    public void m_85836_() {
        Pose pose = poses.peek();
        poses.push(new Pose(new Matrix4f(pose.pose), new Matrix3f(pose.normal)));
    }

    public void m_85849_() {
        // Throws at the last pose, unlike Minecraft, whose pop just removes it.
        if (poses.size() == 1) throw new IllegalStateException("PoseStack underflow");
        poses.pop();
    }

    public Pose m_85850_() {
        return poses.peek();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_252922_() {
            return pose;
        }

        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
