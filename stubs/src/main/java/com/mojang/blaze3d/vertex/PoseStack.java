// Stand-in for Minecraft's pose stack (com.mojang.blaze3d.vertex): a stack of org.joml matrices composed on the right.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f()));
    }

    public void pushPose() {
        poses.push(new Pose(new Matrix4f(last().pose())));
    }

    public void popPose() {
        if (poses.size() == 1) {
            throw new IllegalStateException("popPose without a matching pushPose");
        }
        poses.pop();
    }

    public void translate(float x, float y, float z) {
        last().pose().translate(x, y, z);
    }

    /**
     * Only the position matrix turns; Minecraft's Pose also keeps a normal matrix, which this stub
     * lacks.
     */
    public void mulPose(Quaternionf rotation) {
        last().pose().rotate(rotation);
    }

    public void scale(float x, float y, float z) {
        last().pose().scale(x, y, z);
    }

    public Pose last() {
        return poses.peek();
    }

    // True when only the base pose is left, i.e. every push was popped.
    public boolean isEmpty() {
        return poses.size() == 1;
    }

    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        // The live matrix of this level: later translate/mulPose/scale calls change it.
        public Matrix4f pose() {
            return pose;
        }

        // A snapshot that later changes to the stack do not affect.
        public Matrix4f copyPose() {
            return new Matrix4f(pose);
        }
    }
}
