package io.github.lorrilin.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import io.github.lorrilin.blocks.KatanaStand;
import io.github.lorrilin.entity.custom.HorseArmorStandBlockEntity;

import java.util.List;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.equipment.Equippable;

/**
 * Block entity renderer for horse armor displays.
 * <p>
 * Renders horse armor items using Minecraft's native horse armor model. Supports vanilla horse armor,
 * including dyed leather armor, and armor from any mod that uses Minecraft's standard equipment system.
 * </p>
 *
 * <h3>Custom Model Properties:</h3>
 * <p>
 * The base horse armor model is modified during initialization to position the parts
 * for the stand display. Key adjustments:
 * </p>
 * <ul>
 *     <li><b>Head tilt:</b> 22.5 degrees on the X-axis</li>
 *     <li><b>Leg rotation:</b> Adjusted for stand display orientation</li>
 *     <li><b>Z-offsets:</b> Various parts adjusted for visual consistency</li>
 * </ul>
 *
 * <h3>Rendering Specifications:</h3>
 * <ul>
 *     <li><b>Vertical offset:</b> -1.3 units</li>
 *     <li><b>Scale:</b> 0.9085 uniform scale</li>
 *     <li><b>Flip:</b> 180 degrees on the X-axis (north/south) or Z-axis (east/west)</li>
 *     <li><b>Rotation:</b> Y-axis rotation based on stand's block facing</li>
 * </ul>
 *
 * <h3>Texture System:</h3>
 * <p>
 * Horse armor textures are based on the equipment asset id of the armor:
 * </p>
 * <ul>
 *     <li><b>Texture path:</b> {@code namespace:textures/entity/equipment/horse_body/[asset_path].png}</li>
 * </ul>
 *
 * <h3>Dyeable Armor:</h3>
 * <p>
 * Leather horse armor supports dye colors through the {@link DataComponents#DYED_COLOR} component.
 * The dye color is applied via ARGB color tint during model rendering. Default leather color is
 * 0xA06540 (brownish) if no color is set.
 * </p>
 *
 * <h3>Equipment Component System:</h3>
 * <ul>
 *     <li><b>Asset resolution:</b> Queries the {@code EQUIPPABLE} component for the asset ID</li>
 *     <li><b>No equippable component:</b> Nothing is rendered.</li>
 * </ul>
 *
 * <h3>Render Type:</h3>
 * <p>
 * Uses translucent rendering via {@link RenderTypes#entityTranslucent}.
 * </p>
 *
 * @see LegacyItemBlockEntityRenderer
 * @see HorseArmorStandBlockEntity
 * @see KatanaStand
 * @see Equippable
 * @see ModelLayers#HORSE_ARMOR
 */
public class HorseArmorRenderer extends LegacyItemBlockEntityRenderer<HorseArmorStandBlockEntity> {

    /** The root model part for the horse armor, used for all armor types */
    private final ModelPart armorRoot;

    /**
     * Constructs a new renderer for horse armor displays.
     * Initializes the model by baking Minecraft's horse armor model layer and applying
     * custom positioning modifications for stand display:
     * <ul>
     *     <li>Head parts: 22.5° tilt with adjusted Z and Y offsets</li>
     *     <li>Legs: Rotated by ±90° on Y with a ±22.5° Z-axis tilt and adjusted Z offsets</li>
     * </ul>
     *
     * @param ctx the block entity renderer context provided by Minecraft
     */
    public HorseArmorRenderer(BlockEntityRendererProvider.Context ctx) {
        super(ctx);
        // A fresh bake gives this renderer its own copy of the parts, so the pose changes below
        // last for its lifetime and are never reset.
        ModelPart rootPart = ctx.bakeLayer(ModelLayers.HORSE_ARMOR);

        // Part rotations are in radians and offsets are in model pixels, one sixteenth of a block,
        // unlike the degree and block values used on the pose stack.
        rootPart.getChild("head_parts").xRot = (float) Math.toRadians(22.5f);
        rootPart.getChild("head_parts").z = -9.56f;
        rootPart.getChild("head_parts").y = 1.9f;

        // Adjust legs and other parts for alignment
        rootPart.getChild("left_front_leg").yRot = (float) Math.toRadians(-90f);
        rootPart.getChild("left_front_leg").zRot = (float) Math.toRadians(-22.5f);
        // Front legs sit at -8.9 and hind legs at +9, which sets where each pair rests along the
        // body.
        rootPart.getChild("left_front_leg").z = -8.9f;

        rootPart.getChild("left_hind_leg").yRot = (float) Math.toRadians(-90f);
        rootPart.getChild("left_hind_leg").zRot = (float) Math.toRadians(-22.5f);
        rootPart.getChild("left_hind_leg").z = 9f;

        rootPart.getChild("right_front_leg").yRot = (float) Math.toRadians(90f);
        rootPart.getChild("right_front_leg").zRot = (float) Math.toRadians(22.5f);
        rootPart.getChild("right_front_leg").z = -8.9f;

        rootPart.getChild("right_hind_leg").yRot = (float) Math.toRadians(90f);
        rootPart.getChild("right_hind_leg").zRot = (float) Math.toRadians(22.5f);
        rootPart.getChild("right_hind_leg").z = 9f;

        armorRoot = rootPart;
    }

    @Override
    protected List<ItemStack> getRenderStacks(HorseArmorStandBlockEntity blockEntity) {
        // An empty list is returned because this renderer draws a model part, not items, so
        // nothing is handed to the item path.
        return List.of();
    }

    @Override
    public void submit(State<HorseArmorStandBlockEntity> state, PoseStack poseStack,
                       SubmitNodeCollector collector, CameraRenderState cameraRenderState) {
        HorseArmorStandBlockEntity blockEntity = state.blockEntity;
        // The facing is read through KatanaStand.FACING, so the horse armor stand block state must
        // have that property.
        Direction dir = blockEntity.getBlockState().getValue(KatanaStand.FACING);
        // Slot 0 must exist; an empty stack has no equippable component and leads to the early
        // return below.
        ItemStack items = blockEntity.getItemsForRender().get(0);

        Identifier armorTexture = getArmorTexture(items);
        // Returning before pushPose keeps the pose stack balanced when there is nothing to draw.
        if (armorTexture == null) {
            return;
        }

        //Push new local coordinate space
        poseStack.pushPose();

        float xOffset = 0f;
        float zOffset = 0f;

        // Initial pose setup
        switch (dir) {
            case NORTH -> {
                poseStack.mulPose(Axis.YP.rotationDegrees(0));
                // Entity models are built upside down with Y pointing down, so a 180 flip about X
                // (or about Z for east/west) stands the armor upright; the axis follows the yaw so
                // the flip does not mirror the body sideways.
                poseStack.mulPose(Axis.XP.rotationDegrees(180f));
                xOffset = 0.5f;
                // Each translation is given after the facing rotation, so the same centring step
                // has a different sign for each direction; -1.3 in the flipped frame lifts the
                // model upward.
                zOffset = -0.44f;
            }
            case SOUTH -> {
                poseStack.mulPose(Axis.YP.rotationDegrees(180f));
                poseStack.mulPose(Axis.XP.rotationDegrees(180f));
                xOffset = -0.5f;
                zOffset = 0.56f;
            }
            case EAST -> {
                poseStack.mulPose(Axis.YP.rotationDegrees(90f));
                poseStack.mulPose(Axis.ZP.rotationDegrees(180f));
                xOffset = 0.5f;
                zOffset = 0.56f;
            }
            case WEST -> {
                poseStack.mulPose(Axis.YP.rotationDegrees(270f));
                poseStack.mulPose(Axis.ZP.rotationDegrees(180f));
                xOffset = -0.5f;
                zOffset = -0.44f;
            }
        }

        poseStack.translate(xOffset, -1.3f, zOffset);
        // The uniform 0.9085 scale is applied after translating, so it shrinks the model about the
        // point already placed.
        poseStack.scale(0.9085f, 0.9085f, 0.9085f);

        int argb = 0xFFFFFFFF;
        if (items.getItem() == Items.LEATHER_HORSE_ARMOR) {
            int color = getColorFromItemStack(items);
            // Dye colours are stored as RGB; setting alpha to full keeps the translucent render
            // type from fading the armor. Other armor uses opaque white, which leaves the texture
            // untinted.
            argb = color | 0xFF000000;
        }

        collector.submitModelPart(
                armorRoot,
                poseStack,
                RenderTypes.entityTranslucent(armorTexture),
                state.lightCoords,
                OverlayTexture.NO_OVERLAY,
                null,
                false,
                false,
                argb,
                null,
                0
        );

        //Return to original coordinate space
        poseStack.popPose();
    }

    /**
     * Retrieves the texture identifier for a horse armor item stack.
     * Queries the {@link DataComponents#EQUIPPABLE} component to locate the equipment asset,
     * then constructs the appropriate texture path.
     *
     * @param stack the item stack containing the horse armor
     * @return the texture identifier, or {@code null} if the stack has no equipment asset
     */
    private static Identifier getArmorTexture(ItemStack stack) {
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);

        if (equippable != null && !equippable.assetId().isEmpty()) {
            // The texture shares the asset's namespace, so armor from other mods is found in that
            // mod's own folder with the same horse_body layout.
            Identifier asset = equippable.assetId().get().identifier();

            return Identifier.fromNamespaceAndPath(
                    asset.getNamespace(),
                    "textures/entity/equipment/horse_body/" + asset.getPath() + ".png"
            );
        }

        return null;
    }

    /**
     * Retrieves the dye color from a leather horse armor item stack.
     * <p>
     * Checks the {@link DataComponents#DYED_COLOR} component for a custom color.
     * If no dyed color is found (undyed leather), returns the default leather color (0xA06540).
     * </p>
     *
     * @param stack the item stack containing the leather horse armor
     * @return the RGB color value for the leather armor
     */
    private int getColorFromItemStack(ItemStack stack) {
        DyedItemColor dyedColor = stack.get(DataComponents.DYED_COLOR);

        if (dyedColor != null) {
            return dyedColor.rgb();
        } else {
            // Undyed leather falls back to the stock leather tint instead of white.
            return 0xA06540; // Default leather color (brownish)
        }
    }
}
