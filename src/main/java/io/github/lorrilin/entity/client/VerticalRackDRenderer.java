/*
 * Places and submits the stacks of a VerticalRackDBlockEntity in two rows. Each non-empty slot
 * gets its own pushed pose. A customized slot takes its offsets, angles and scale from the entity,
 * divided by 100. Any other slot gets a position from the block's FACING and CENTERED properties:
 * slots 0 to 3 form one row, and later slots form a second row counted back from the last slot.
 * BlockItems and other items use separate spacing, turns and scale before the shared call to
 * submitItem.
 */
package io.github.lorrilin.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import io.github.lorrilin.blocks.VerticalRackD;
import io.github.lorrilin.entity.custom.VerticalRackDBlockEntity;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

public class VerticalRackDRenderer extends LegacyItemBlockEntityRenderer<VerticalRackDBlockEntity> {

    public VerticalRackDRenderer(BlockEntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    protected List<ItemStack> getRenderStacks(VerticalRackDBlockEntity blockEntity) {
        return blockEntity.getItemsForRender();
    }

    @Override
    public void submit(State<VerticalRackDBlockEntity> state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        VerticalRackDBlockEntity blockEntity = state.blockEntity;
        Direction dir = blockEntity.getBlockState().getValue(VerticalRackD.FACING);
        Boolean centered = blockEntity.getBlockState().getValue(VerticalRackD.CENTERED);
        int size = blockEntity.getItemsForRender().size();

        for (int i = 0; i < size; i++) {

            ItemStack items = blockEntity.getItemsForRender().get(i);

            if (!items.isEmpty()) {
                poseStack.pushPose();

                // A custom slot skips the whole layout below. Its integers are divided by 100, so
                // X 30 gives 0.3, and without split mode the XZ value feeds both X and Z. The
                // rotations go Z, then X, then Y.
                if (blockEntity.isSlotCustomized(i)) {
                    boolean xzSplit = blockEntity.isSlotXZSplitMode(i);
                    float cY     = blockEntity.getSlotY(i)     / 100.0f;
                    float cScale = blockEntity.getSlotScale(i) / 100.0f;
                    float cX     = xzSplit ? blockEntity.getSlotX(i) / 100.0f : blockEntity.getSlotXZ(i) / 100.0f;
                    float cZ     = xzSplit ? blockEntity.getSlotZ(i) / 100.0f : blockEntity.getSlotXZ(i) / 100.0f;
                    poseStack.translate(cX, cY, cZ);
                    poseStack.mulPose(Axis.ZP.rotationDegrees(blockEntity.getSlotZDegree(i)));
                    poseStack.mulPose(Axis.XP.rotationDegrees(blockEntity.getSlotXDegree(i)));
                    poseStack.mulPose(Axis.YP.rotationDegrees(blockEntity.getSlotYDegree(i)));
                    poseStack.scale(cScale, cScale, cScale);
                } else {

                float offset = 0.0f;
                float xF = 0.0f;
                float yF = 0.0f;
                float zF = 0.0f;

                if (items.getItem() instanceof BlockItem) {

                    // long x spacing (stair etc,)
                    if (!centered) {
                        // When the rack is not centered, both item kinds shift 0.25 along the
                        // facing axis.
                        offset = 0.25f;
                    }
                    // Slots 0 to 3 step 0.15 apart starting at 0.275. From slot 4 on, the step
                    // count is size - i - 1, so with 8 slots, slot 4 sits at 0.725 and slot 7
                    // returns to 0.275. The second row sits 0.175 further along the facing axis,
                    // for example 0.700 against 0.525 facing NORTH.
                    switch (dir) {
                        case NORTH:
                            xF = (i <= 3) ? 0.275f + i * 0.15f : 0.275f + (size - i - 1) * 0.15f;
                            yF = 0.84f;
                            zF = (i <= 3) ? 0.525f + offset : 0.700f + offset;
                            break;
                        case EAST:
                            xF = (i <= 3) ? 0.300f - offset : 0.475f - offset;
                            yF = 0.84f;
                            zF = (i <= 3) ? 0.725f - i * 0.15f : 0.725f - (size - i - 1) * 0.15f;
                            break;
                        case SOUTH:
                            xF = (i <= 3) ? 0.725f - i * 0.15f : 0.725f - (size - i - 1) * 0.15f;
                            yF = 0.84f;
                            zF = (i <= 3) ? 0.300f - offset : 0.475f - offset;
                            break;
                        case WEST:
                            xF = (i <= 3) ? 0.525f + offset : 0.700f + offset;
                            yF = 0.84f;
                            zF = (i <= 3) ? 0.275f + i * 0.15f : 0.275f + (size - i - 1) * 0.15f;
                            break;
                    }
                } else {

                    if (!centered) {
                        offset = 0.25f;
                    }
                    // long z spacing (shield etc,)
                    switch (dir) {
                        case NORTH:
                            // Other items split by slot: the first four sit at x 0.68 and the rest
                            // at 0.32 for NORTH. Each step adds 0.04 along Z, so NORTH, not
                            // centered, slot 2 gives z 0.5 + 0.25 + 0.08 = 0.83.
                            xF = (i <= 3) ? 0.68f : 0.32f;
                            yF = 0.725f;
                            zF = (i <= 3) ? 0.5f + offset + i * 0.04f : 0.5f + offset + (size - i - 1) * 0.04f;
                            break;
                        case EAST:
                            xF = (i <= 3) ? 0.5f - offset - i * 0.04f : 0.5f - offset - (size - i - 1) * 0.04f;
                            yF = 0.725f;
                            zF = (i <= 3) ? 0.32f : 0.68f;
                            break;
                        case SOUTH:
                            xF = (i <= 3) ? 0.32f : 0.68f;
                            yF = 0.725f;
                            zF = (i <= 3) ? 0.5f - offset - i * 0.04f : 0.5f - offset - (size - i - 1) * 0.04f;
                            break;
                        case WEST:
                            xF = (i <= 3) ? 0.5f + offset + i * 0.04f : 0.5f + offset + (size - i - 1) * 0.04f;
                            yF = 0.725f;
                            zF = (i <= 3) ? 0.68f : 0.32f;
                            break;
                    }

                }

                poseStack.translate(xF, yF, zF);
                // BlockItems take only the facing turn. Other items turn a further 180 degrees and
                // tilt 135 degrees about Z, and this happens before scaling.
                if (items.getItem() instanceof BlockItem) {
                    poseStack.mulPose(Axis.YP.rotationDegrees(-dir.toYRot()));
                    poseStack.mulPose(Axis.ZP.rotationDegrees(0.0f));
                } else {
                    poseStack.mulPose(Axis.YP.rotationDegrees(-dir.toYRot() + 180.0f));
                    poseStack.mulPose(Axis.ZP.rotationDegrees(135f));
                }
                if (items.getItem() instanceof BlockItem) {
                    // Blocks are drawn at a quarter of a block and other items at 0.45.
                    poseStack.scale(0.25f, 0.25f, 0.25f);
                } else {
                    poseStack.scale(0.45f, 0.45f, 0.45f);
                }
                } // end !isSlotCustomized

                submitItem(state, i, poseStack, collector);
                poseStack.popPose();
            }
        }
    }
}
