/*
 * Places and submits the stacks held by a VerticalRackCBlockEntity. submit walks every slot in
 * getItemsForRender and handles each non-empty one the same way: it pushes a pose, builds a
 * transform, hands the slot index to submitItem, then pops the pose so no slot's transform leaks
 * into the next. When a slot is customized, the transform comes from the entity's stored per-slot
 * values. Otherwise it comes from fixed layouts chosen by the block's FACING and CENTERED
 * properties and by whether the stack holds a BlockItem: blocks line up in a horizontal row and
 * other items hang in a vertical column.
 */
package io.github.lorrilin.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import io.github.lorrilin.blocks.VerticalRackC;
import io.github.lorrilin.entity.custom.VerticalRackCBlockEntity;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

/**
 * getRenderStacks and submit both read getItemsForRender, so the index i used for layout here is
 * the position of the stack in that same list.
 */
public class VerticalRackCRenderer extends LegacyItemBlockEntityRenderer<VerticalRackCBlockEntity> {

    public VerticalRackCRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected List<ItemStack> getRenderStacks(VerticalRackCBlockEntity blockEntity) {
        return blockEntity.getItemsForRender();
    }

    @Override
    public void submit(State<VerticalRackCBlockEntity> state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        VerticalRackCBlockEntity blockEntity = state.blockEntity;
        Direction dir = blockEntity.getBlockState().getValue(VerticalRackC.FACING);
        Boolean centered = blockEntity.getBlockState().getValue(VerticalRackC.CENTERED);
        // The size is read once, but the list is fetched again for each slot inside the loop.
        int size = blockEntity.getItemsForRender().size();

        for (int i = 0; i < size; i++) {

            ItemStack items = blockEntity.getItemsForRender().get(i);

            if (!items.isEmpty()) {
                poseStack.pushPose();

                // A customized slot ignores facing, CENTERED and the item kind. Every value is a
                // stored integer divided by 100, so Y 67 gives 0.67 and Scale 20 gives 0.2.
                if (blockEntity.isSlotCustomized(i)) {
                    boolean xzSplit = blockEntity.isSlotXZSplitMode(i);
                    float cY     = blockEntity.getSlotY(i)     / 100.0f;
                    float cScale = blockEntity.getSlotScale(i) / 100.0f;
                    // With split mode off, both X and Z take the single XZ value, so XZ 50 places
                    // the item at 0.5, 0.5 on the horizontal plane.
                    float cX     = xzSplit ? blockEntity.getSlotX(i) / 100.0f : blockEntity.getSlotXZ(i) / 100.0f;
                    float cZ     = xzSplit ? blockEntity.getSlotZ(i) / 100.0f : blockEntity.getSlotXZ(i) / 100.0f;
                    poseStack.translate(cX, cY, cZ);
                    // Rotations are multiplied onto the pose after the translation in Z, X, Y
                    // order. Changing that order changes the final orientation of any slot that
                    // sets more than one angle.
                    poseStack.mulPose(Axis.ZP.rotationDegrees(blockEntity.getSlotZDegree(i)));
                    poseStack.mulPose(Axis.XP.rotationDegrees(blockEntity.getSlotXDegree(i)));
                    poseStack.mulPose(Axis.YP.rotationDegrees(blockEntity.getSlotYDegree(i)));
                    poseStack.scale(cScale, cScale, cScale);
                } else {

                // These are the defaults for the fixed layouts below. A facing or slot index that
                // no switch case matches leaves the item at the block origin with an angle of 0.
                float offset = 0.0f;
                float xF = 0.0f;
                float yF = 0.0f;
                float zF = 0.0f;
                float angle = 0.0f;

                if (items.getItem() instanceof BlockItem) {

                    // blocks sit in a row along the rack
                    if (!centered) {
                        // A rack that is not centered shifts each item 0.25 along the facing axis.
                        // The sign follows the facing: NORTH and WEST add it, while EAST and SOUTH
                        // subtract it.
                        offset = 0.25f;
                    }
                    // Blocks step 0.12 apart along the rack. Facing NORTH, x runs from 0.26 at
                    // slot 0 to 0.74 at slot 4, and SOUTH runs the same positions in reverse. EAST
                    // and WEST do the same along Z. Nothing bounds the step, so any slot past 4
                    // keeps moving in the same direction.
                    switch (dir) {
                        case NORTH:
                            xF = 0.26f + i * 0.12f;
                            yF = 0.67f;
                            zF = 0.645f + offset;
                            break;
                        case EAST:
                            xF = 0.355f - offset;
                            yF = 0.67f;
                            zF = 0.26f + i * 0.12f;
                            break;
                        case SOUTH:
                            xF = 0.74f - i * 0.12f;
                            yF = 0.67f;
                            zF = 0.355f - offset;
                            break;
                        case WEST:
                            xF = 0.645f + offset;
                            yF = 0.67f;
                            zF = 0.74f - i * 0.12f;
                            break;
                    }
                    poseStack.translate(xF, yF, zF);
                    // Turning by -toYRot lines the block up with the rack; that is -180 for NORTH
                    // and -270 for EAST. The scale then shrinks it to a fifth of a block.
                    poseStack.mulPose(Axis.YP.rotationDegrees(-dir.toYRot()));
                    poseStack.mulPose(Axis.ZP.rotationDegrees(0.0f));
                    poseStack.scale(0.2f, 0.2f, 0.2f);
                } else {

                    // other items are stacked vertically, each at its own angle
                    if (!centered) {
                        offset = 0.25f;
                    }
                    // Non-block items each have a fixed entry, and only slots 0 to 4 are listed.
                    // Height drops 0.125 per slot, from 0.64 to 0.14. Slot 2 is nudged sideways
                    // and slot 3 moves 0.06 toward the centre, which staggers the column.
                    switch (dir) {
                        case NORTH:
                            switch (i) {
                                case 0:
                                    xF = 0.5f;
                                    yF = 0.64f;
                                    zF = 0.66f + offset;
                                    // Slots alternate between -toYRot and +toYRot as the base of
                                    // their angle. For NORTH, where toYRot is 180, slot 0 ends at
                                    // -165 and slot 1 at 80.
                                    angle = -dir.toYRot() + 15.0f;
                                    break;
                                case 1:
                                    xF = 0.5f;
                                    yF = 0.515f;
                                    zF = 0.66f + offset;
                                    angle = dir.toYRot() - 100.0f;
                                    break;
                                case 2:
                                    xF = 0.45f;
                                    yF = 0.39f;
                                    zF = 0.66f + offset;
                                    angle = -dir.toYRot();
                                    break;
                                case 3:
                                    xF = 0.5f;
                                    yF = 0.265f;
                                    zF = 0.6f + offset;
                                    angle = dir.toYRot() - 65.0f;
                                    break;
                                case 4:
                                    xF = 0.5f;
                                    yF = 0.14f;
                                    zF = 0.66f + offset;
                                    angle = -dir.toYRot() + 25.0f;
                                    break;
                            }
                            break;
                        case EAST:
                            switch (i) {
                                case 0:
                                    zF = 0.5f;
                                    yF = 0.64f;
                                    xF = 0.34f - offset;
                                    // EAST has toYRot 270, so its slots all build on +toYRot: slot
                                    // 0 gets 285 and slot 2 gets 270.
                                    angle = dir.toYRot() + 15.0f;
                                    break;
                                case 1:
                                    zF = 0.5f;
                                    yF = 0.515f;
                                    xF = 0.34f - offset;
                                    angle = dir.toYRot() - 100.0f;
                                    break;
                                case 2:
                                    zF = 0.45f;
                                    yF = 0.39f;
                                    xF = 0.34f - offset;
                                    angle = dir.toYRot();
                                    break;
                                case 3:
                                    zF = 0.5f;
                                    yF = 0.265f;
                                    xF = 0.4f - offset;
                                    angle = dir.toYRot() - 65.0f;
                                    break;
                                case 4:
                                    zF = 0.5f;
                                    yF = 0.14f;
                                    xF = 0.34f - offset;
                                    angle = dir.toYRot() + 25.0f;
                                    break;
                            }
                            break;
                        // SOUTH has toYRot 0, so the angles reduce to their plain offsets: 15,
                        // -100, 0, -65 and 25.
                        case SOUTH:
                            switch (i) {
                                case 0:
                                    xF = 0.5f;
                                    yF = 0.64f;
                                    zF = 0.34f - offset;
                                    angle = -dir.toYRot() + 15.0f;
                                    break;
                                case 1:
                                    xF = 0.5f;
                                    yF = 0.515f;
                                    zF = 0.34f - offset;
                                    angle = dir.toYRot() - 100.0f;
                                    break;
                                case 2:
                                    xF = 0.55f;
                                    yF = 0.39f;
                                    zF = 0.34f - offset;
                                    angle = -dir.toYRot();
                                    break;
                                case 3:
                                    xF = 0.5f;
                                    yF = 0.265f;
                                    zF = 0.4f - offset;
                                    angle = dir.toYRot() - 65.0f;
                                    break;
                                case 4:
                                    xF = 0.5f;
                                    yF = 0.14f;
                                    zF = 0.34f - offset;
                                    angle = -dir.toYRot() + 25.0f;
                                    break;
                            }
                            break;
                        case WEST:
                            switch (i) {
                                case 0:
                                    zF = 0.5f;
                                    yF = 0.64f;
                                    xF = 0.66f + offset;
                                    angle = dir.toYRot() + 15.0f;
                                    break;
                                case 1:
                                    zF = 0.5f;
                                    yF = 0.515f;
                                    xF = 0.66f + offset;
                                    angle = dir.toYRot() - 100.0f;
                                    break;
                                case 2:
                                    zF = 0.55f;
                                    yF = 0.39f;
                                    xF = 0.66f + offset;
                                    angle = dir.toYRot();
                                    break;
                                case 3:
                                    zF = 0.5f;
                                    yF = 0.265f;
                                    xF = 0.6f + offset;
                                    angle = dir.toYRot() - 65.0f;
                                    break;
                                case 4:
                                    zF = 0.5f;
                                    yF = 0.14f;
                                    xF = 0.66f + offset;
                                    angle = dir.toYRot() + 25.0f;
                                    break;
                            }
                            break;
                    }
                    poseStack.translate(xF, yF, zF);
                    // The 90-degree X turn is applied before the Z turn, so angle spins the item
                    // about its own axis after it has been tipped. The item is then drawn at half
                    // size.
                    poseStack.mulPose(Axis.XP.rotationDegrees(90));
                    poseStack.mulPose(Axis.ZP.rotationDegrees(angle));
                    poseStack.scale(0.5f, 0.5f, 0.5f);
                }
                } // end !isSlotCustomized

                // Only the slot index and the pose reach submitItem; the stack itself is not
                // passed. The matching popPose follows at once.
                submitItem(state, i, poseStack, collector);
                poseStack.popPose();
            }
        }
    }
}
