/*
 * Draws the single item on a katana stand block entity using stored offsets, Y, Z and X angles,
 * and a scale, all kept as integers in hundredths. While defaults are still flagged and an item is
 * present, submit first asks the server to store a Y angle matching the block's facing. It then
 * places and transforms the item inside a pushed pose and submits slot 0 through the inherited
 * submitItem.
 */
package io.github.lorrilin.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.architectury.networking.NetworkManager;

import io.github.lorrilin.blocks.KatanaStand;
import io.github.lorrilin.entity.custom.KatanaStandBlockEntity;
import io.github.lorrilin.network.SyncBlockEntityDataPacket;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Renderer for the Katana Stand block that displays items with custom positioning,
 * rotation, and scaling. Handles first-time placement rotation to match block facing.
 */
public class KatanaStandBlockRenderer extends LegacyItemBlockEntityRenderer<KatanaStandBlockEntity> {

    /**
     * Constructs a new renderer for the Katana Stand block entity.
     *
     * @param ctx the block entity renderer context provided by Minecraft
     */
    public KatanaStandBlockRenderer(BlockEntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    protected List<ItemStack> getRenderStacks(KatanaStandBlockEntity blockEntity) {
        return blockEntity.getItemsForRender();
    }

    @Override
    public void submit(State<KatanaStandBlockEntity> state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraRenderState) {
        KatanaStandBlockEntity blockEntity = state.blockEntity;
        boolean defaultValues = blockEntity.getDefaultValues();
        // get(0) requires at least one slot in the list; the stack itself may be empty.
        ItemStack items = blockEntity.getItemsForRender().get(0);
        Direction dir = blockEntity.getBlockState().getValue(KatanaStand.FACING);
        if (defaultValues && !items.isEmpty()) {
            CompoundTag tag = new CompoundTag();
            // toYRot gives SOUTH 0, WEST 90, NORTH 180 and EAST 270, so the stored angle becomes
            // 180, 90, 0 and -90; e.g. EAST: -270 + 180 = -90.
            tag.putInt("yDegree", (int) (-dir.toYRot() + 180f));
            tag.putBoolean("defaultValues", false);
            // Repeats on every submit call while getDefaultValues stays true.
            NetworkManager.sendToServer(new SyncBlockEntityDataPacket(blockEntity.getBlockPos(), tag));
        }


        int zDegree = blockEntity.getZDegree();
        int xDegree = blockEntity.getXDegree();
        int yDegree = blockEntity.getYDegree();

        // Hundredths: a stored scale of 50 halves the item, and a Y of 25 raises it a quarter
        // block.
        float scale = state.blockEntity.getScale() / 100.0F;
        float y = blockEntity.getY() / 100.0F;
        float x;
        float z;

        if(state.blockEntity.isXZSplitMode()) {
            x = state.blockEntity.getX() / 100.0F;
            z = state.blockEntity.getZ() / 100.0F;
        } else {
            // Without split mode one XZ value moves the item along the axis parallel to the
            // stand's front while the other stays at 0.5; e.g. facing NORTH with XZ 25 gives x
            // 0.25, z 0.5.
            float xz = state.blockEntity.getXZ() / 100.0F;
            x = 0.5F;
            z = 0.5F;
            switch (dir) {
                case NORTH -> {
                    x = xz;
                }
                case SOUTH -> {
                    x = xz;
                }
                case EAST -> {
                    z = xz;
                }
                case WEST -> {
                    z = xz;
                }
            }
        }

        if (!items.isEmpty()) {
            poseStack.pushPose();

            poseStack.translate(x, y, z);

            // Rotations follow the translate, so the item turns about its anchor, and the Z and X
            // tilts act in the frame already turned by Y.
            poseStack.mulPose(Axis.YP.rotationDegrees(yDegree));
            poseStack.mulPose(Axis.ZP.rotationDegrees(zDegree));
            poseStack.mulPose(Axis.XP.rotationDegrees(xDegree));

            poseStack.scale(scale, scale, scale);

            submitItem(state, 0, poseStack, collector);
            // popPose undoes these transforms so they do not carry into other rendering.
            poseStack.popPose();
        }
    }
}
