/*
 * Draws a workbench block entity's two item stacks above the bench and, on the first half only, a
 * spinning saw model. getRenderStacks supplies the input and result stacks, which submit draws by
 * index through submitItem. extractExtra stores the saw block's default state in the render state,
 * and submit later draws that block model. Item and saw positions come from the block's FACING
 * value, and the item positions also shift by one block when the block is the SECOND half.
 */
package io.github.lorrilin.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import io.github.lorrilin.blocks.Workbench;
import io.github.lorrilin.entity.custom.WorkbenchBlockEntity;
import io.github.lorrilin.init.blockInit;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class WorkbenchBlockRenderer extends LegacyItemBlockEntityRenderer<WorkbenchBlockEntity> {
    public WorkbenchBlockRenderer(BlockEntityRendererProvider.Context ctx) {
        super(ctx);
    }

    /**
     * The list order must match the indexes passed to submitItem in submit: 0 is the input and 1
     * is the result.
     */
    @Override
    protected List<ItemStack> getRenderStacks(WorkbenchBlockEntity be) {
        // Slot 0 = ingredient, slot 1 = result
        return List.of(be.getInput(), be.getResult());
    }

    @Override
    protected void extractExtra(WorkbenchBlockEntity be, State<WorkbenchBlockEntity> state, float partialTick) {
        // The saw model is extracted for both halves, but submit returns before drawing it on the
        // second half.
        extractBlockModel(state, blockInit.WORKBENCH_SAW.get().defaultBlockState());
    }

    @Override
    public void submit(State<WorkbenchBlockEntity> state, PoseStack pose, SubmitNodeCollector nodes, CameraRenderState cameraState) {
        WorkbenchBlockEntity be = state.blockEntity;
        BlockState blockState = be.getBlockState();
        Direction direction = blockState.getValue(Workbench.FACING);

        float zOffset = 0.0f;
        float xOffset = 0.0f;
        float rotation = 0.0f;

        // offset for the items if this is the second half of the workbench
        float secondHalfOffset = 0.0f;

        // The same shift is subtracted or added for each facing, so on the second half both items
        // move one block along the bench. For example, facing NORTH on the first half puts the
        // input at x 1.6 and the result at x 0.4; on the second half they sit at 0.6 and -0.6.
        if (blockState.getValue(Workbench.SECOND)) {
            secondHalfOffset = 1.0f;
        }

        ItemStack inputItems = be.getInput();
        if (!inputItems.isEmpty()) {
            pose.pushPose();

            // There is no UP or DOWN case, so for those facings the offsets stay at their initial
            // 0.
            switch (direction) {
                case NORTH -> {xOffset = 1.6f - secondHalfOffset; zOffset = 0.5f;}
                case SOUTH -> {xOffset = -0.6f + secondHalfOffset; zOffset = 0.5f;}
                case EAST -> {xOffset = 0.5f; zOffset = 1.6f - secondHalfOffset;}
                case WEST -> {xOffset = 0.5f; zOffset = -0.6f + secondHalfOffset;}
            }

            pose.translate(xOffset, 1.25F, zOffset);
            pose.mulPose(Axis.YP.rotationDegrees(-direction.toYRot()));
            // The 90 degree turn about Z lays the input item on its side. The result's matching
            // rotation of 0 degrees leaves that item as it is.
            pose.mulPose(Axis.ZP.rotationDegrees(90f));
            // Items are drawn at half size.
            pose.scale(0.5f, 0.5f, 0.5f);

            submitItem(state, 0, pose, nodes);
            pose.popPose();
        }

        ItemStack resultItems = be.getResult();
        if (!resultItems.isEmpty()) {
            pose.pushPose();

            switch (direction) {
                case NORTH -> {xOffset = 0.4f - secondHalfOffset; zOffset = 0.5f;}
                case SOUTH -> {xOffset = 0.6f + secondHalfOffset; zOffset = 0.5f;}
                case EAST -> {xOffset = 0.5f; zOffset = 0.4f - secondHalfOffset;}
                case WEST -> {xOffset = 0.5f; zOffset = 0.6f + secondHalfOffset;}
            }

            pose.translate(xOffset, 1.25F, zOffset);
            pose.mulPose(Axis.YP.rotationDegrees(-direction.toYRot()));
            pose.mulPose(Axis.ZP.rotationDegrees(0f));
            pose.scale(0.5f, 0.5f, 0.5f);

            submitItem(state, 1, pose, nodes);
            pose.popPose();
        }

        // do not render saw two times
        if (blockState.getValue(Workbench.SECOND)) {
            return;
        }

        pose.pushPose();

        // The saw sits on the block edge named by the facing, centred along that edge, and the
        // rotation turns the model to match.
        switch (direction) {
            case NORTH -> {rotation = 0f; xOffset = 0.5f; zOffset = 0.0f;}
            case SOUTH -> {rotation = 180f; xOffset = 0.5f; zOffset = 1.0f;}
            case EAST -> {rotation = 270f; xOffset = 1.0f; zOffset = 0.5f;}
            case WEST -> {rotation = 90f; xOffset = 0.0f; zOffset = 0.5f;}
            case UP, DOWN -> {}
        }

        pose.translate(xOffset, 1.065f, zOffset);
        pose.mulPose(Axis.YP.rotationDegrees(rotation));

        // The spin follows the system clock rather than game ticks, at 400 degrees per second
        // wrapped to 0–360. For example, 0.5 s gives 200 degrees.
        double time = System.nanoTime() * 1e-9;
        float spinDegrees = (float) ((time * 400f) % 360f);
        Axis spinAxis = Axis.ZN;

        // Translating, rotating and translating back makes the saw spin about x 0.5 in the already
        // rotated frame.
        pose.translate(0.5f, 0f, 0f);
        pose.mulPose(spinAxis.rotationDegrees(spinDegrees));
        pose.translate(-0.5f, 0f, 0f);

        // The saw is drawn at the block's light level with no overlay.
        state.blockModel.submit(pose, nodes, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        pose.popPose();
    }
}
