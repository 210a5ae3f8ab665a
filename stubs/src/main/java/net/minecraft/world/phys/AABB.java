// Stand-in for Minecraft 1.20.1 AABB: an axis-aligned box with the game's inflate, intersect and clip math.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class AABB {
    private static final double EPSILON = 1.0E-7;
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2);
        f_82289_ = Math.min(y1, y2);
        f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2);
        f_82292_ = Math.max(y1, y2);
        f_82293_ = Math.max(z1, z2);
    }

    public AABB(BlockPos pos) {
        this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
    }

    public AABB(Vec3 from, Vec3 to) {
        this(from.f_82479_, from.f_82480_, from.f_82481_, to.f_82479_, to.f_82480_, to.f_82481_);
    }

    public AABB m_82377_(double dx, double dy, double dz) {
        return new AABB(f_82288_ - dx, f_82289_ - dy, f_82290_ - dz, f_82291_ + dx, f_82292_ + dy, f_82293_ + dz);
    }

    public AABB m_82400_(double amount) {
        return m_82377_(amount, amount, amount);
    }

    public AABB inflate(double amount) {
        return m_82400_(amount);
    }

    public boolean m_82381_(AABB o) {
        return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_
                && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
    }

    public boolean m_82393_(double x, double y, double z) {
        return x >= f_82288_ && x < f_82291_ && y >= f_82289_ && y < f_82292_ && z >= f_82290_ && z < f_82293_;
    }

    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] time = {1.0};
        return clipFace(from, to, time) == null ? Optional.empty() : Optional.of(from.m_82549_(to.m_82546_(from).m_82490_(time[0])));
    }

    // The face through which the segment enters this box from outside (time[0] becomes the fraction), or null.
    public Direction clipFace(Vec3 from, Vec3 to, double[] time) {
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        Direction face = null;
        if (dx > EPSILON) face = plane(time, face, dx, dy, dz, f_82288_, f_82289_, f_82292_, f_82290_, f_82293_, Direction.WEST, from.f_82479_, from.f_82480_, from.f_82481_);
        else if (dx < -EPSILON) face = plane(time, face, dx, dy, dz, f_82291_, f_82289_, f_82292_, f_82290_, f_82293_, Direction.EAST, from.f_82479_, from.f_82480_, from.f_82481_);
        if (dy > EPSILON) face = plane(time, face, dy, dz, dx, f_82289_, f_82290_, f_82293_, f_82288_, f_82291_, Direction.DOWN, from.f_82480_, from.f_82481_, from.f_82479_);
        else if (dy < -EPSILON) face = plane(time, face, dy, dz, dx, f_82292_, f_82290_, f_82293_, f_82288_, f_82291_, Direction.UP, from.f_82480_, from.f_82481_, from.f_82479_);
        if (dz > EPSILON) face = plane(time, face, dz, dx, dy, f_82290_, f_82288_, f_82291_, f_82289_, f_82292_, Direction.NORTH, from.f_82481_, from.f_82479_, from.f_82480_);
        else if (dz < -EPSILON) face = plane(time, face, dz, dx, dy, f_82293_, f_82288_, f_82291_, f_82289_, f_82292_, Direction.SOUTH, from.f_82481_, from.f_82479_, from.f_82480_);
        return face;
    }

    private static Direction plane(double[] time, Direction previous, double da, double db, double dc, double plane,
            double minB, double maxB, double minC, double maxC, Direction face, double a, double b, double c) {
        double t = (plane - a) / da;
        double pb = b + t * db, pc = c + t * dc;
        if (0.0 < t && t < time[0] && minB - EPSILON < pb && pb < maxB + EPSILON && minC - EPSILON < pc && pc < maxC + EPSILON) {
            time[0] = t;
            return face;
        }
        return previous;
    }
}
