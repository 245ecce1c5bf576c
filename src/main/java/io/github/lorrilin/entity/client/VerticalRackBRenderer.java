/*
 * Places each non-empty stack of the second vertical rack type in the block, using a slot's stored
 * custom transform when it has one and otherwise a default layout chosen by facing, the centered
 * flag and whether the item is a block item. Here block items sit higher, an uncentered rack
 * shifts items 0.31, and non-block items form a three-by-three grid rather than two columns. Each
 * slot's transform is isolated between pushPose and popPose, and slot i is drawn from the render
 * state extracted for stack i.
 */
package io.github.lorrilin.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import io.github.lorrilin.blocks.VerticalRackB;
import io.github.lorrilin.entity.custom.VerticalRackBBlockEntity;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

public class VerticalRackBRenderer extends LegacyItemBlockEntityRenderer<VerticalRackBBlockEntity> {

    public VerticalRackBRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected List<ItemStack> getRenderStacks(VerticalRackBBlockEntity blockEntity) {
        return blockEntity.getItemsForRender();
    }

    @Override
    public void submit(State<VerticalRackBBlockEntity> state, PoseStack poseStack,
                       SubmitNodeCollector collector, CameraRenderState camera) {
        // Facing, the centered flag and all per-slot settings come from the block entity stored
        // during extraction.
        VerticalRackBBlockEntity blockEntity = state.blockEntity;
        Direction dir = blockEntity.getBlockState().getValue(VerticalRackB.FACING);
        Boolean centered = blockEntity.getBlockState().getValue(VerticalRackB.CENTERED);
        float xF;
        float yF;
        float zF;
        int size = blockEntity.getItemsForRender().size();

        float cX;
        float cY;
        float cZ;
        float cScale;

        for (int i = 0; i < size; i++) {
            ItemStack items = blockEntity.getItemsForRender().get(i);
            if (!items.isEmpty()) {
                poseStack.pushPose();

                // Custom values are hundredths of a block, so a stored scale of 25 draws at 0.25;
                // split mode reads X and Z separately, otherwise one XZ value sets both.
                if (blockEntity.isSlotCustomized(i)) {
                    boolean xzSplit = blockEntity.isSlotXZSplitMode(i);
                    cY = blockEntity.getSlotY(i) / 100f;
                    cScale = blockEntity.getSlotScale(i) / 100f;
                    cX = xzSplit ? blockEntity.getSlotX(i) / 100f : blockEntity.getSlotXZ(i) / 100f;
                    cZ = xzSplit ? blockEntity.getSlotZ(i) / 100f : blockEntity.getSlotXZ(i) / 100f;

                    poseStack.translate(cX, cY, cZ);
                    // Composed as translate·Rz·Rx·Ry·scale, so each model is scaled, rotated about
                    // Y, then X, then Z, and only then moved.
                    poseStack.mulPose(Axis.ZP.rotationDegrees(blockEntity.getSlotZDegree(i)));
                    poseStack.mulPose(Axis.XP.rotationDegrees(blockEntity.getSlotXDegree(i)));
                    poseStack.mulPose(Axis.YP.rotationDegrees(blockEntity.getSlotYDegree(i)));

                    poseStack.scale(cScale, cScale, cScale);
                } else {
                    // Facings other than the four horizontal ones leave the position at 0, 0, 0.
                    float offset = 0;
                    xF = 0;
                    yF = 0;
                    zF = 0;

                    if (items.getItem() instanceof BlockItem) {
                        // Block items use two rows at height 0.87; slots after 3 count back
                        // through (size - i - 1), and an uncentered rack pushes both rows 0.31
                        // deeper, so NORTH slot 0 uncentered sits at 0.275, 0.87, 0.835.
                        if (!centered) offset = 0.31f;
                        switch (dir) {
                            case NORTH -> {
                                xF = (i <= 3) ? (0.275f + i * 0.15f) : (0.275f + (size - i - 1) * 0.15f);
                                yF = 0.87f;
                                zF = (i <= 3) ? (0.525f + offset) : (0.700f + offset);
                            }
                            case EAST -> {
                                xF = (i <= 3) ? (0.300f - offset) : (0.475f - offset);
                                yF = 0.87f;
                                zF = (i <= 3) ? (0.725f - i * 0.15f) : (0.725f - (size - i - 1) * 0.15f);
                            }
                            case SOUTH -> {
                                xF = (i <= 3) ? (0.725f - i * 0.15f) : (0.725f - (size - i - 1) * 0.15f);
                                yF = 0.87f;
                                zF = (i <= 3) ? (0.300f - offset) : (0.475f - offset);
                            }
                            case WEST -> {
                                xF = (i <= 3) ? (0.525f + offset) : (0.700f + offset);
                                yF = 0.87f;
                                zF = (i <= 3) ? (0.275f + i * 0.15f) : (0.275f + (size - i - 1) * 0.15f);
                            }
                        }
                    } else {
                        // Non-block items fill a three-by-three grid at height 0.77: slots 0 to 2,
                        // 3 to 5 and 6 onward form the three lines across, and the position within
                        // each group of three picks the depth, 0.58, 0.54 or 0.5 for NORTH. For
                        // NORTH, centered, slot 4 (i + 1 = 5) lands at x 0.5, z 0.54; slots from 9
                        // on fall into the last line at the 0.58 depth.
                        if (!centered) offset = 0.31f;
                        switch (dir) {
                            case NORTH -> {
                                xF = (i <= 2) ? 0.72f : ((i <= 5) ? 0.5f : 0.28f);
                                yF = 0.77f;
                                zF = (i + 1 == 3 || i + 1 == 6 || i + 1 == 9) ? (0.5f + offset) : ((i + 1 == 2 || i + 1 == 5 || i + 1 == 8) ? (0.54f + offset) : 0.58f + offset);
                            }
                            case EAST -> {
                                // These literals are about 0.46, 0.42 and 0.28, mirroring the
                                // NORTH depths and columns about the block centre.
                                xF = (i + 1 == 3 || i + 1 == 6 || i + 1 == 9) ? (0.5f - offset) : ((i + 1 == 2 || i + 1 == 5 || i + 1 == 8) ? (0.45999998f - offset) : 0.42000002f - offset);
                                yF = 0.77f;
                                zF = (i <= 2) ? 0.27999997f : ((i <= 5) ? 0.5f : 0.72f);
                            }
                            case SOUTH -> {
                                xF = (i <= 2) ? 0.27999997f : ((i <= 5) ? 0.5f : 0.72f);
                                yF = 0.77f;
                                zF = (i + 1 == 3 || i + 1 == 6 || i + 1 == 9) ? (0.5f - offset) : ((i + 1 == 2 || i + 1 == 5 || i + 1 == 8) ? (0.45999998f - offset) : 0.42000002f - offset);
                            }
                            case WEST -> {
                                xF = (i + 1 == 3 || i + 1 == 6 || i + 1 == 9) ? (0.5f + offset) : ((i + 1 == 2 || i + 1 == 5 || i + 1 == 8) ? (0.54f + offset) : 0.58f + offset);
                                yF = 0.77f;
                                zF = (i <= 2) ? 0.72f : ((i <= 5) ? 0.5f : 0.28f);
                            }
                        }
                    }
                    poseStack.translate(xF, yF, zF);

                    // Block items keep the rack's facing, while other items turn a further 180
                    // degrees and tilt 135 degrees about Z.
                    if (items.getItem() instanceof BlockItem) {
                        poseStack.mulPose(Axis.YP.rotationDegrees(-dir.toYRot()));
                        poseStack.mulPose(Axis.ZP.rotationDegrees(0));
                    } else {
                        poseStack.mulPose(Axis.YP.rotationDegrees(-dir.toYRot() + 180));
                        poseStack.mulPose(Axis.ZP.rotationDegrees(135));
                    }

                    // Quarter size for block items, half size otherwise.
                    if (items.getItem() instanceof BlockItem) poseStack.scale(0.25f, 0.25f, 0.25f);
                    else poseStack.scale(0.5f, 0.5f, 0.5f);
                }

                // Drawn with the state resolved for stack i at extraction, then the pose is
                // restored for the next slot.
                submitItem(state, i, poseStack, collector);
                poseStack.popPose();
            }
        }
    }
}
