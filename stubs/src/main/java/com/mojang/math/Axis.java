// Stand-in for Minecraft's rotation axes (com.mojang.math): quaternions about the six signed unit axes.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis XP = radians -> new Quaternionf().rotationX(radians);
    Axis XN = radians -> new Quaternionf().rotationX(-radians);
    Axis YP = radians -> new Quaternionf().rotationY(radians);
    Axis YN = radians -> new Quaternionf().rotationY(-radians);
    Axis ZP = radians -> new Quaternionf().rotationZ(radians);
    Axis ZN = radians -> new Quaternionf().rotationZ(-radians);

    // Right-handed rotation about this axis: positive turns counter-clockwise seen from the axis tip.
    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
