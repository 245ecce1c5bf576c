// Stand-in for Minecraft's VoxelShape (net.minecraft.world.phys.shapes): a union of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    /**
     * Boxes are returned as stored, overlaps included; Minecraft builds them from its voxel data.
     */
    public List<AABB> toAabbs() {
        return boxes;
    }

    public double max(Direction.Axis axis) {
        return boxes.stream().mapToDouble(b -> switch (axis) {
            case X -> b.maxX();
            case Y -> b.maxY();
            case Z -> b.maxZ();
        }).max().orElse(Double.NEGATIVE_INFINITY);
    }

    public double min(Direction.Axis axis) {
        return boxes.stream().mapToDouble(b -> switch (axis) {
            case X -> b.minX();
            case Y -> b.minY();
            case Z -> b.minZ();
        }).min().orElse(Double.POSITIVE_INFINITY);
    }
}
