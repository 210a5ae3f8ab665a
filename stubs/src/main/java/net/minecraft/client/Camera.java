// Stand-in for Minecraft 1.20.1 Camera: keeps a position and a yaw/pitch rotation.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private final Quaternionf rotation = new Quaternionf();

    public void setPosition(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void setRotation(float yRot, float xRot) {
        float deg = (float) Math.PI / 180F;
        rotation.rotationYXZ(-yRot * deg, xRot * deg, 0);
    }

    public Vec3 m_90583_() {
        return position;
    }

    public Quaternionf m_253121_() {
        return rotation;
    }
}
