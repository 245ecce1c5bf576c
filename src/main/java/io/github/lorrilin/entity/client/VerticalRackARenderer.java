/*
 * Places each non-empty stack of a vertical rack in the block, either from the slot's stored
 * custom position, rotation and scale or from a default layout chosen by facing, the centered flag
 * and whether the item is a block item. Slot order from getItemsForRender drives both extraction
 * and submission, so the loop index i picks both the stack and its pre-resolved render state.
 * Every slot's transform is pushed and popped around its own draw, so slots never inherit each
 * other's offsets.
 */
package io.github.lorrilin.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import io.github.lorrilin.blocks.VerticalRackA;
import io.github.lorrilin.entity.custom.VerticalRackABlockEntity;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

public class VerticalRackARenderer extends LegacyItemBlockEntityRenderer<VerticalRackABlockEntity> {

    public VerticalRackARenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected List<ItemStack> getRenderStacks(VerticalRackABlockEntity blockEntity) {
        return blockEntity.getItemsForRender();
    }

    @Override
    public void submit(State<VerticalRackABlockEntity> state, PoseStack poseStack,
                       SubmitNodeCollector collector, CameraRenderState camera) {
        // The block entity stored at extraction supplies the facing and centered properties as
        // well as the per-slot settings.
        VerticalRackABlockEntity blockEntity = state.blockEntity;
        Direction dir = blockEntity.getBlockState().getValue(VerticalRackA.FACING);
        Boolean centered = blockEntity.getBlockState().getValue(VerticalRackA.CENTERED);
        float xF;
        float yF;
        float zF;
        // The slot count also feeds the mirrored second-row formulas below.
        int size = blockEntity.getItemsForRender().size();

        float cX;
        float cY;
        float cZ;
        float cScale;

        for (int i = 0; i < size; i++) {
            ItemStack items = blockEntity.getItemsForRender().get(i);
            if (!items.isEmpty()) {
                poseStack.pushPose();

                // Custom values are stored in hundredths of a block, so a stored Y of 50 lifts the
                // item 0.5 block; in split mode X and Z are read separately, otherwise the single
                // XZ value is used for both axes.
                if (blockEntity.isSlotCustomized(i)) {
                    boolean xzSplit = blockEntity.isSlotXZSplitMode(i);
                    cY = blockEntity.getSlotY(i) / 100f;
                    cScale = blockEntity.getSlotScale(i) / 100f;
                    cX = xzSplit ? blockEntity.getSlotX(i) / 100f : blockEntity.getSlotXZ(i) / 100f;
                    cZ = xzSplit ? blockEntity.getSlotZ(i) / 100f : blockEntity.getSlotXZ(i) / 100f;

                    poseStack.translate(cX, cY, cZ);
                    // The matrix becomes translate·Rz·Rx·Ry·scale, so the model is scaled first,
                    // then rotated about Y, X and Z in that order, then moved.
                    poseStack.mulPose(Axis.ZP.rotationDegrees(blockEntity.getSlotZDegree(i)));
                    poseStack.mulPose(Axis.XP.rotationDegrees(blockEntity.getSlotXDegree(i)));
                    poseStack.mulPose(Axis.YP.rotationDegrees(blockEntity.getSlotYDegree(i)));

                    poseStack.scale(cScale, cScale, cScale);
                } else {
                    // Any facing outside the four horizontal cases leaves all coordinates at 0.
                    float offset = 0;
                    xF = 0;
                    yF = 0;
                    zF = 0;

                    if (items.getItem() instanceof BlockItem) {
                        // Block items stand in two rows: slots 0 to 3 step 0.15 across, and later
                        // slots step back through (size - i - 1) so the second row runs in
                        // reverse; for NORTH with size 8, slot 4 gets x 0.725 and slot 7 gets
                        // 0.275. When not centered both rows move 0.25 deeper, so NORTH slot 2
                        // lands at 0.575, 0.72, 0.775.
                        if (!centered) offset = 0.25f;
                        switch (dir) {
                            case NORTH -> {
                                xF = (i <= 3) ? (0.275f + i * 0.15f) : (0.275f + (size - i - 1) * 0.15f);
                                yF = 0.72f;
                                zF = (i <= 3) ? (0.525f + offset) : (0.700f + offset);
                            }
                            case EAST -> {
                                xF = (i <= 3) ? (0.300f - offset) : (0.475f - offset);
                                yF = 0.72f;
                                zF = (i <= 3) ? (0.725f - i * 0.15f) : (0.725f - (size - i - 1) * 0.15f);
                            }
                            case SOUTH -> {
                                xF = (i <= 3) ? (0.725f - i * 0.15f) : (0.725f - (size - i - 1) * 0.15f);
                                yF = 0.72f;
                                zF = (i <= 3) ? (0.300f - offset) : (0.475f - offset);
                            }
                            case WEST -> {
                                xF = (i <= 3) ? (0.525f + offset) : (0.700f + offset);
                                yF = 0.72f;
                                zF = (i <= 3) ? (0.275f + i * 0.15f) : (0.275f + (size - i - 1) * 0.15f);
                            }
                        }
                    } else {
                        // Other items hang in two columns, slots 0 to 3 on one side and the rest
                        // on the other, each slot shifted 0.04 deeper; for NORTH, centered, slot 1
                        // sits at x 0.66, z 0.59.
                        if (!centered) offset = 0.25f;
                        switch (dir) {
                            case NORTH -> {
                                xF = (i <= 3) ? 0.66f : 0.34f;
                                yF = 0.625f;
                                zF = (i <= 3) ? (0.55f + offset + i * 0.04f) : (0.55f + offset + (size - i - 1) * 0.04f);
                            }
                            case EAST -> {
                                xF = (i <= 3) ? (0.45f - offset - i * 0.04f) : (0.45f - offset - (size - i - 1) * 0.04f);
                                yF = 0.625f;
                                zF = (i <= 3) ? 0.34f : 0.66f;
                            }
                            case SOUTH -> {
                                xF = (i <= 3) ? 0.34f : 0.66f;
                                yF = 0.625f;
                                zF = (i <= 3) ? (0.45f - offset - i * 0.04f) : (0.45f - offset - (size - i - 1) * 0.04f);
                            }
                            case WEST -> {
                                xF = (i <= 3) ? (0.55f + offset + i * 0.04f) : (0.55f + offset + (size - i - 1) * 0.04f);
                                yF = 0.625f;
                                zF = (i <= 3) ? 0.66f : 0.34f;
                            }
                        }
                    }

                    poseStack.translate(xF, yF, zF);

                    // Block items only turn to match the rack's facing, while other items turn a
                    // further 180 degrees and tilt 135 degrees about Z.
                    if (items.getItem() instanceof BlockItem) {
                        poseStack.mulPose(Axis.YP.rotationDegrees(-dir.toYRot()));
                        poseStack.mulPose(Axis.ZP.rotationDegrees(0));
                    } else {
                        poseStack.mulPose(Axis.YP.rotationDegrees(-dir.toYRot() + 180));
                        poseStack.mulPose(Axis.ZP.rotationDegrees(135));
                    }

                    // Block items are drawn at a quarter of their size and other items at half.
                    if (items.getItem() instanceof BlockItem) poseStack.scale(0.25f, 0.25f, 0.25f);
                    else poseStack.scale(0.5f, 0.5f, 0.5f);
                }

                // Slot i is drawn with the render state resolved for stack i during extraction.
                submitItem(state, i, poseStack, collector);
                poseStack.popPose();
            }
        }
    }
}
