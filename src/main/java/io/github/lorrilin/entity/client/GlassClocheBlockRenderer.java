/*
 * Positions, turns and scales the single item held by a glass cloche block entity and submits it
 * for drawing. submit reads the stored offsets, angles and scale, which are kept as integers in
 * hundredths. It then picks one of three layouts: a head that faces the nearest player when
 * animated, a bobbing spin when animated, or the fixed stored pose. Slot 0 is handed to the
 * inherited submitItem inside a pushed pose. While default values are still flagged and an item is
 * present, submit also sends a sync packet, which carries a 75% scale when the item is a head.
 */
package io.github.lorrilin.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.architectury.networking.NetworkManager;

import io.github.lorrilin.blocks.GlassCloche;
import io.github.lorrilin.entity.custom.GlassClocheBlockEntity;
import io.github.lorrilin.network.SyncBlockEntityDataPacket;
import io.github.lorrilin.util.FetzisDisplaysTags;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PlayerHeadItem;

/**
 * Renderer for the Glass Cloche block that displays items with custom positioning,
 * rotation, scaling, and animation support. Handles dynamic player head following behavior.
 */
public class GlassClocheBlockRenderer extends LegacyItemBlockEntityRenderer<GlassClocheBlockEntity> {

    /**
     * Constructs a new renderer for the Glass Cloche block entity.
     *
     * @param ctx the block entity renderer context provided by Minecraft
     */
    public GlassClocheBlockRenderer(BlockEntityRendererProvider.Context ctx) {
        super(ctx);
    }

    /**
     * Supplies the inherited renderer with the stacks to draw; the index 0 passed to submitItem
     * below refers to the first of these.
     */
    @Override
    protected List<ItemStack> getRenderStacks(GlassClocheBlockEntity blockEntity) {
        return blockEntity.getItemsForRender();
    }

    @Override
    public void submit(State<GlassClocheBlockEntity> state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraRenderState) {
        GlassClocheBlockEntity blockEntity = state.blockEntity;
        boolean defaultValues = blockEntity.getDefaultValues();
        // get(0) throws if the list is empty, so at least one slot is expected, though that stack
        // may itself be empty.
        ItemStack items = blockEntity.getItemsForRender().get(0);
        // Runs on every submit call while getDefaultValues stays true; for items that are not
        // heads the tag is sent empty.
        if (defaultValues && !items.isEmpty()) {
            Item item = items.getItem();
            CompoundTag tag = new CompoundTag();
            if (item instanceof PlayerHeadItem || items.is(FetzisDisplaysTags.Items.HEADS)) {
                // 75 is in hundredths, so the head renders at 0.75 of its size once this value is
                // stored.
                tag.putInt("Scale", 75);
                tag.putBoolean("defaultValues", false);
            }

            NetworkManager.sendToServer(new SyncBlockEntityDataPacket(blockEntity.getBlockPos(), tag));
        }
        Direction dir = state.blockEntity.getBlockState().getValue(GlassCloche.FACING);

        Boolean isAnimated = state.blockEntity.getBlockState().getValue(GlassCloche.ANIMATED);
        int xDegree = state.blockEntity.getXDegree();
        int zDegree = state.blockEntity.getZDegree();
        int yDegree = state.blockEntity.getYDegree();
        // Stored values are hundredths of a block or of full size: a stored Y of 50 lifts the item
        // to 0.5, a scale of 100 keeps full size.
        float scale = state.blockEntity.getScale() / 100.0F;
        float y = state.blockEntity.getY() / 100.0F;
        float x;
        float z;

        // Split mode takes independent X and Z offsets; otherwise one XZ value slides the item
        // along the axis parallel to the block's front, and the other axis stays centred at 0.5.
        if(state.blockEntity.isXZSplitMode()) {
            x = state.blockEntity.getX() / 100.0F;
            z = state.blockEntity.getZ() / 100.0F;
        } else {
            float xz = state.blockEntity.getXZ() / 100.0F;
            x = 0.5F;
            z = 0.5F;
            // Example: facing EAST with XZ 30 gives x 0.5, z 0.3; any facing outside these four
            // cases leaves both at 0.5.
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
            // Seconds from System.nanoTime, so the bob and spin phase follow wall-clock time, not
            // game ticks.
            double now = System.nanoTime() * 1.0E-9;
            poseStack.pushPose();

            if (items.getItem() instanceof PlayerHeadItem || items.is(FetzisDisplaysTags.Items.HEADS)) {
                // Looks for the nearest player within 3 blocks of the block's centre.
                Player playerNearby = blockEntity.getLevel().getNearestPlayer(blockEntity.getBlockPos().getX() + 0.5,
                        blockEntity.getBlockPos().getY() + 0.5, blockEntity.getBlockPos().getZ() + 0.5, 3.0, false);

                // Tracking replaces the stored angles: on this path the stored X, Y and Z
                // rotations are not applied, only the offset and the scale.
                if (playerNearby != null && isAnimated) {
                    poseStack.translate(x, y, z);

                    double dx = playerNearby.getX() - (blockEntity.getBlockPos().getX() + 0.5);
                    double dy = playerNearby.getY() + playerNearby.getEyeHeight() - (blockEntity.getBlockPos().getY() + 0.5);
                    double dz = playerNearby.getZ() - (blockEntity.getBlockPos().getZ() + 0.5);
                    // Adding 90° turns atan2's angle from the +X axis into a heading; e.g. a
                    // player 2 blocks south (dx 0, dz 2) gives atan2 90°, yaw 180°, so the head
                    // turns -180° about Y.
                    float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) + 90F;
                    double dist = Math.sqrt(dx * dx + dz * dz);
                    // Pitch compares the eye-height difference with the horizontal distance: 1
                    // block up at 1 block away gives 45°.
                    float pitch = (float) Math.toDegrees(Math.atan2(dy, dist));

                    poseStack.mulPose(Axis.YP.rotationDegrees(-yaw));
                    poseStack.mulPose(Axis.XP.rotationDegrees(pitch));
                } else {
                    // With no player nearby, an animated head uses the same bob-and-spin as other
                    // items, and then still gets the stored Z and X tilts.
                    if (isAnimated) {
                        // float bobbing (slow)
                        float yOffset = 0.05f * (float) Math.sin(now * 2.0) + y;
                        // Animated items ignore the stored X and Z offsets and sit at 0.5; the bob
                        // swings 0.05 block around the stored Y with a period of about 3.14
                        // seconds.
                        poseStack.translate(0.5f, yOffset, 0.5f);

                        // slow rotation, 1 rotation every ~4.5s (80° per second)
                        float rotationAngle = (float) ((now * 80) % 360);
                        poseStack.mulPose(Axis.YP.rotationDegrees(rotationAngle));
                    } else {
                        poseStack.translate(x, y, z);

                        poseStack.mulPose(Axis.YP.rotationDegrees(yDegree));
                    }

                    // Z, then X, are applied after the Y turn, so these tilts act in the
                    // already-turned frame.
                    poseStack.mulPose(Axis.ZP.rotationDegrees(zDegree));
                    poseStack.mulPose(Axis.XP.rotationDegrees(xDegree));
                }

                // Scale comes last, so it resizes the item about its anchor without moving it.
                poseStack.scale(scale, scale, scale);
            } else {
                // Non-head items follow the same animated and static layouts as a head with no
                // player nearby.
                if (isAnimated) {
                    // float bobbing (slow)
                    float yOffset = 0.05f * (float) Math.sin(now * 2.0) + y;
                    poseStack.translate(0.5f, yOffset, 0.5f);

                    // slow rotation, 1 rotation every ~4.5s (80° per second)
                    float rotationAngle = (float) ((now * 80) % 360);
                    poseStack.mulPose(Axis.YP.rotationDegrees(rotationAngle));
                } else {
                    poseStack.translate(x, y, z);

                    poseStack.mulPose(Axis.YP.rotationDegrees(yDegree));
                }

                poseStack.mulPose(Axis.ZP.rotationDegrees(zDegree));
                poseStack.mulPose(Axis.XP.rotationDegrees(xDegree));
                poseStack.scale(scale, scale, scale);
            }

            // Slot 0 matches the stack checked above; popPose restores the matrix so these
            // transforms do not leak into later rendering.
            submitItem(state, 0, poseStack, collector);
            poseStack.popPose();
        }
    }
}
