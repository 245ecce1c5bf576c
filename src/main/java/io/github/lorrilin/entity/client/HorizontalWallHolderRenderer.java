package io.github.lorrilin.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.architectury.networking.NetworkManager;

import io.github.lorrilin.blocks.HorizontalWallHolder;
import io.github.lorrilin.entity.custom.HorizontalWallHolderBlockEntity;
import io.github.lorrilin.network.SyncBlockEntityDataPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Block entity renderer for wall-mounted horizontal item displays.
 * <p>
 * Renders a single item mounted on a wall surface (NORTH, EAST, SOUTH, or WEST) with support for
 * custom rotation (X, Y, Z axes), scaling, and position offsets. Includes item name display for
 * plaques when conditions are met.
 * </p>
 *
 * <h3>Wall Orientations:</h3>
 * <ul>
 *     <li><b>NORTH:</b> Facing north, mounted near north edge (z = 0.08)</li>
 *     <li><b>EAST:</b> Facing east, mounted near east edge (x = 0.92)</li>
 *     <li><b>SOUTH:</b> Facing south, mounted near south edge (z = 0.92)</li>
 *     <li><b>WEST:</b> Facing west, mounted near west edge (x = 0.08)</li>
 * </ul>
 *
 * <h3>Supported Transformations:</h3>
 * <ul>
 *     <li><b>X-axis rotation:</b> Vertical tilt</li>
 *     <li><b>Y-axis rotation:</b> Horizontal spin (primary display axis)</li>
 *     <li><b>Z-axis rotation:</b> Roll rotation</li>
 *     <li><b>Scale:</b> Independent scaling of the item</li>
 *     <li><b>Y-offset:</b> Vertical position adjustment</li>
 *     <li><b>XZ-offset:</b> Horizontal position along the wall surface</li>
 *     <li><b>XZ-Split-Mode:</b> X-Offset and Z-Offset independent of each other </li>
 * </ul>
 *
 * <h3>Plaque Name Display:</h3>
 * <p>
 * When the {@code PLAQUE} blockstate is enabled, the item's name is rendered as text on the wall.
 * Names longer than 20 characters are truncated. Text is rendered with a dark color (0xFF241E03)
 * and centered horizontally.
 * </p>
 *
 * <h3>Special Behavior:</h3>
 * <ul>
 *     <li><b>First Placement:</b> Sets the Y rotation from the block's facing via
 *     {@link SyncBlockEntityDataPacket}</li>
 * </ul>
 *
 * @see LegacyItemBlockEntityRenderer
 * @see HorizontalWallHolderBlockEntity
 * @see HorizontalWallHolder
 * @see SyncBlockEntityDataPacket
 */
public class HorizontalWallHolderRenderer extends LegacyItemBlockEntityRenderer<HorizontalWallHolderBlockEntity> {

    /**
     * Constructs a new renderer for horizontal wall holder block entities.
     *
     * @param ctx the block entity renderer context
     */
    public HorizontalWallHolderRenderer(BlockEntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    protected List<ItemStack> getRenderStacks(HorizontalWallHolderBlockEntity blockEntity) {
        return blockEntity.getItemsForRender();
    }

    @Override
    public void submit(State<HorizontalWallHolderBlockEntity> state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraRenderState) {
        HorizontalWallHolderBlockEntity blockEntity = state.blockEntity;
        boolean defaultValues = blockEntity.getDefaultValues();
        Direction dir = blockEntity.getBlockState().getValue(HorizontalWallHolder.FACING);
        ItemStack items = blockEntity.getItemsForRender().get(0);
        if (defaultValues && !items.isEmpty()) {
            CompoundTag tag = new CompoundTag();
            // Facing becomes a default Y rotation: NORTH (0) gives 180, SOUTH (180) gives 0 and
            // EAST (-90) gives 270, so the item faces out from the wall.
            tag.putInt("yDegree", (int) (-dir.toYRot() + 180f));
            // Clearing the flag in the same packet stops the defaults from being sent again on
            // later frames once the server syncs back.
            tag.putBoolean("defaultValues", false);
            NetworkManager.sendToServer(new SyncBlockEntityDataPacket(blockEntity.getBlockPos(), tag));
        }

        int zDegree = blockEntity.getZDegree();
        int xDegree = blockEntity.getXDegree();
        int yDegree = blockEntity.getYDegree();

        float scale = blockEntity.getScale() / 100.0F;
        float y = blockEntity.getY() / 100.0F;
        float x = 0.0F;
        float z = 0.0F;

        float nameX = 0.0F;
        float nameY = 0.0F;
        float nameZ = 0.0F;

        if (!items.isEmpty()) {
            poseStack.pushPose();

            // The split-mode X and Z offsets are used only along the wall; the axis pointing into
            // the wall is always fixed close to the mounting face.
            if(blockEntity.isXZSplitMode()) {
                float splitX = (float) blockEntity.getX() / 100;
                float splitZ = (float) blockEntity.getZ() / 100;
                switch (dir) {
                    case NORTH -> {
                        x = splitX;
                        // 0.08 or 0.92 keeps the item 0.08 blocks from the wall side, so it does
                        // not sink into the wall block.
                        z = 0.08f;
                    }
                    case EAST -> {
                        x = 0.92f;
                        z = splitZ;
                    }
                    case SOUTH -> {
                        x = splitX;
                        z = 0.92f;
                    }
                    case WEST -> {
                        x = 0.08f;
                        z = splitZ;
                    }
                }
            } else {
                // In shared mode one value is used for whichever axis runs along the wall for this
                // facing.
                float xz = (float) blockEntity.getXZ() / 100;
                switch (dir) {
                    case NORTH -> {
                        x = xz;
                        z = 0.08f;
                    }
                    case EAST -> {
                        x = 0.92f;
                        z = xz;
                    }
                    case SOUTH -> {
                        x = xz;
                        z = 0.92f;
                    }
                    case WEST -> {
                        x = 0.08f;
                        z = xz;
                    }

                }
            }



            // Translate, then rotate, then scale: the rotations turn the item about its mount
            // point, and the scale does not shift the mount point.
            poseStack.translate(x, y, z);
            poseStack.mulPose(Axis.YP.rotationDegrees(yDegree));
            poseStack.mulPose(Axis.ZP.rotationDegrees(zDegree));
            poseStack.mulPose(Axis.XP.rotationDegrees(xDegree));
            poseStack.scale(scale, scale, scale);

            submitItem(state, 0, poseStack, collector);
            poseStack.popPose();
        }

        //Render Name on plaque
        Boolean plaque = blockEntity.getBlockState().getValue(HorizontalWallHolder.PLAQUE);

        // The plaque name is drawn even when the item is not, as long as the slot is not air; a
        // local player must exist because the font and text rendering come from the client
        // instance.
        if (Minecraft.getInstance().player != null && plaque && !items.is(Items.AIR)) {
            String itemName = items.getHoverName().getString();
            poseStack.pushPose();
            switch (dir) {
                case NORTH -> {
                    nameX = 0.5f;
                    // The text sits 0.16 blocks from the wall, in front of the item's 0.08, so the
                    // item does not hide it.
                    nameZ = 0.16f;
                }
                case EAST -> {
                    nameX = 0.84f;
                    nameZ = 0.5f;
                }
                case SOUTH -> {
                    nameX = 0.5f;
                    nameZ = 0.84f;
                }
                case WEST -> {
                    nameX = 0.16f;
                    nameZ = 0.5f;
                }
            }
            nameY = 0.49f;

            poseStack.translate(nameX, nameY, nameZ);
            // Turning by the negated facing yaw makes the text face out from the wall.
            poseStack.mulPose(Axis.YP.rotationDegrees(-dir.toYRot()));
            // A negative X and Y scale turns font pixels (Y down) into world space (Y up) with the
            // text reading correctly; 0.0025 gives 400 font pixels per block.
            poseStack.scale(-0.0025F, -0.0025F, 0.1F);
            String cutItemName;
            if (itemName.length() > 20) {
                // The name is cut to its first 20 characters with no ellipsis, so long names keep
                // a bounded width.
                cutItemName = itemName.substring(0, 20);
            } else {
                cutItemName = itemName;
            }

            int textWidth = Minecraft.getInstance().font.width(cutItemName);
            // Starting at minus half the width centres the text on the anchor point; a 100-pixel
            // name starts at -50.
            submitText(collector, poseStack, cutItemName, -textWidth / 2f, 0f, 0xFF241E03, state.lightCoords);
            poseStack.popPose();
        }
    }
}
