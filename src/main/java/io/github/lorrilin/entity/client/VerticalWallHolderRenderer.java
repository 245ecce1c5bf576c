/*
 * Draws the one stack of a VerticalWallHolderBlockEntity and, when the block's PLAQUE property is
 * true, the stack's name as text. While the entity reports default values and holds an item, each
 * submit also builds a starting transform for the item's kind (sword, block item or anything else)
 * and sends it to the server in a SyncBlockEntityDataPacket. The transform actually drawn always
 * comes from the entity's current getters. The position uses either the split X/Z values or the
 * shared XZ value on the free horizontal axis, with the other axis fixed by facing, followed by Y,
 * Z and X rotations and a uniform scale.
 */
package io.github.lorrilin.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.architectury.networking.NetworkManager;

import io.github.lorrilin.blocks.VerticalWallHolder;
import io.github.lorrilin.entity.custom.VerticalWallHolderBlockEntity;
import io.github.lorrilin.network.SyncBlockEntityDataPacket;
import io.github.lorrilin.util.FetzisDisplaysTags;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PlayerHeadItem;

public class VerticalWallHolderRenderer extends LegacyItemBlockEntityRenderer<VerticalWallHolderBlockEntity> {

    public VerticalWallHolderRenderer(BlockEntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    protected List<ItemStack> getRenderStacks(VerticalWallHolderBlockEntity blockEntity) {
        return blockEntity.getItemsForRender();
    }

    @Override
    public void submit(State<VerticalWallHolderBlockEntity> state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        VerticalWallHolderBlockEntity blockEntity = state.blockEntity;
        // Only slot 0 is ever read, and the default-values flag is sampled once per submit.
        final boolean defaultValues = blockEntity.getDefaultValues();
        final ItemStack items = blockEntity.getItemsForRender().get(0);
        final Direction dir = blockEntity.getBlockState().getValue(VerticalWallHolder.FACING);

        // while the default values are still set, send an initial transform for this item type to the server
        if (defaultValues && !items.isEmpty()) {
            final Item item = items.getItem();
            CompoundTag tag = new CompoundTag();
            if (items.is(ItemTags.SWORDS)) {
                tag.putInt("zDegree", 135);
                tag.putInt("xDegree", 0);
                // Adding 180 to -toYRot sets the starting turn: NORTH (toYRot 180) gives 0, EAST
                // (270) gives -90, and SOUTH (0) gives 180.
                tag.putInt("yDegree", (int) (-dir.toYRot() + 180));
                // Scale, Y and XZ are sent as hundredths to match the divisions by 100 below, so
                // Scale 58 is drawn at 0.58.
                tag.putInt("Scale", 58);
                tag.putInt("Y", 42);
                tag.putInt("XZ", 50);
                tag.putBoolean("defaultValues", false);
            } else if (item instanceof BlockItem) {
                tag.putInt("zDegree", 0);
                tag.putInt("xDegree", 0);
                // Block items take the plain facing turn with no extra 180, so NORTH gives -180.
                tag.putInt("yDegree", (int) -dir.toYRot());
                tag.putInt("Scale", 68);
                tag.putInt("Y", 55);
                tag.putInt("XZ", 50);
                tag.putBoolean("defaultValues", false);
            } else {
                tag.putInt("zDegree", 45);
                tag.putInt("xDegree", 0);
                tag.putInt("yDegree", (int) (-dir.toYRot() + 180));
                tag.putInt("Scale", 46);
                tag.putInt("Y", 55);
                tag.putInt("XZ", 50);
                tag.putBoolean("defaultValues", false);
            }
            NetworkManager.sendToServer(new SyncBlockEntityDataPacket(blockEntity.getBlockPos(), tag));
        }

        int zDegree = blockEntity.getZDegree();
        int xDegree = blockEntity.getXDegree();
        int yDegree = blockEntity.getYDegree();
        // The integer getters become block units through the division by 100, so Y 55 places the
        // item 0.55 up.
        float scale = (float) blockEntity.getScale() / 100;
        float y = blockEntity.getY() / 100f;
        float xF = 0.0f;
        float yF = 0.0f;
        float zF = 0.0f;
        float nameXF = 0.0f;
        float nameYF = 0.0f;
        float nameZF = 0.0f;

        if (!items.isEmpty()) {
            poseStack.pushPose();

            // In split mode, NORTH and SOUTH read only X, and EAST and WEST read only Z. The other
            // horizontal coordinate is fixed at 0.12 or 0.88 by facing, and the sword and
            // non-sword branches give the same placement.
            if (blockEntity.isXZSplitMode()) {
                // X/Z split mode: use separate X and Z values
                float x = blockEntity.getX() / 100f;
                float z = blockEntity.getZ() / 100f;
                if (items.is(ItemTags.SWORDS)) {
                    switch (dir) {
                        case NORTH:
                            xF = x;
                            yF = y;
                            zF = 0.12f;
                            break;
                        case EAST:
                            xF = 0.88f;
                            yF = y;
                            zF = z;
                            break;
                        case SOUTH:
                            xF = x;
                            yF = y;
                            zF = 0.88f;
                            break;
                        case WEST:
                            xF = 0.12f;
                            yF = y;
                            zF = z;
                            break;
                    }
                } else {
                    switch (dir) {
                        case NORTH:
                            xF = x;
                            yF = y;
                            zF = 0.12f;
                            break;
                        case EAST:
                            xF = 0.88f;
                            yF = y;
                            zF = z;
                            break;
                        case SOUTH:
                            xF = x;
                            yF = y;
                            zF = 0.88f;
                            break;
                        case WEST:
                            xF = 0.12f;
                            yF = y;
                            zF = z;
                            break;
                    }
                }
            } else {
                // Single XZ mode: use the same value for both axes
                float xz = blockEntity.getXZ() / 100f;
                if (items.is(ItemTags.SWORDS)) {
                    switch (dir) {
                        case NORTH:
                            xF = xz;
                            yF = y;
                            zF = 0.12f;
                            break;
                        case EAST:
                            xF = 0.88f;
                            yF = y;
                            zF = xz;
                            break;
                        case SOUTH:
                            xF = xz;
                            yF = y;
                            zF = 0.88f;
                            break;
                        case WEST:
                            xF = 0.12f;
                            yF = y;
                            zF = xz;
                            break;
                    }
                } else {
                    switch (dir) {
                        case NORTH:
                            xF = xz;
                            yF = y;
                            zF = 0.12f;
                            break;
                        case EAST:
                            xF = 0.88f;
                            yF = y;
                            zF = xz;
                            break;
                        case SOUTH:
                            xF = xz;
                            yF = y;
                            zF = 0.88f;
                            break;
                        case WEST:
                            xF = 0.12f;
                            yF = y;
                            zF = xz;
                            break;
                    }
                }
            }

            // Apply heights if items are Heads
            final boolean isPlayerHead = items.getItem() instanceof PlayerHeadItem;
            final boolean isHead = items.is(FetzisDisplaysTags.Items.HEADS);
            // Items in the HEADS tag and player heads are drawn 0.1 lower than Y alone would put
            // them.
            if (isHead || isPlayerHead) {
                // Shift the y position of heads
                poseStack.translate(xF, yF - 0.1f, zF);
            } else {
                poseStack.translate(xF, yF, zF);
            }

            // All three branches apply the same yDegree. The Z turn, the X turn and the uniform
            // scale follow in that order, and reordering them changes the result whenever more
            // than one angle is non-zero.
            if (items.is(ItemTags.SWORDS)) {
                poseStack.mulPose(Axis.YP.rotationDegrees(yDegree));
            } else if (items.getItem() instanceof BlockItem) {
                poseStack.mulPose(Axis.YP.rotationDegrees(yDegree));
            } else {
                poseStack.mulPose(Axis.YP.rotationDegrees(yDegree));
            }
            poseStack.mulPose(Axis.ZP.rotationDegrees(zDegree));
            poseStack.mulPose(Axis.XP.rotationDegrees(xDegree));
            poseStack.scale(scale, scale, scale);
            submitItem(state, 0, poseStack, collector);
            poseStack.popPose();
        }
        // Render Plaque
        Boolean plaque = blockEntity.getBlockState().getValue(VerticalWallHolder.PLAQUE);
        // The plaque is drawn only when a local player exists. It tests for Items.AIR rather than
        // calling isEmpty.
        if (Minecraft.getInstance().player != null) {
            if (plaque && !items.is(Items.AIR)) {
                String itemName = items.getHoverName().getString();
                poseStack.pushPose();
                // The name sits 0.1 in from the block edge on the facing side, centred on the
                // other axis.
                switch (dir) {
                    case NORTH:
                        nameZF = 0.1f;
                        nameXF = 0.5f;
                        break;
                    case EAST:
                        nameZF = 0.5f;
                        nameXF = 0.9f;
                        break;
                    case SOUTH:
                        nameZF = 0.9f;
                        nameXF = 0.5f;
                        break;
                    case WEST:
                        nameZF = 0.5f;
                        nameXF = 0.1f;
                        break;
                }
                // 0.8125 is 13/16 of a block up.
                nameYF = 0.8125f;
                poseStack.translate(nameXF, nameYF, nameZF);
                poseStack.mulPose(Axis.YP.rotationDegrees(-dir.toYRot()));
                // The negative X and Y scales flip glyph space, where y runs downward, and each
                // font unit becomes 0.003 of a block.
                poseStack.scale(-0.003f, -0.003f, 0.1f);
                String cutItemName = "";
                // Names longer than 20 UTF-16 characters keep only their first 20, so a
                // 25-character name loses its last 5.
                if (itemName.length() > 20) {
                    cutItemName = itemName.substring(0, 20);
                } else {
                    cutItemName = itemName;
                }
                int textWidth = Minecraft.getInstance().font.width(cutItemName);

                // Starting at minus half the measured width centres the text on the translated
                // point. The leading FF is the alpha byte, so the colour is fully opaque, and the
                // light comes from state.lightCoords.
                submitText(collector, poseStack, cutItemName, (float) -textWidth / 2, 0, 0xFF241E03, state.lightCoords);
                poseStack.popPose();
            }
        }
    }
}
