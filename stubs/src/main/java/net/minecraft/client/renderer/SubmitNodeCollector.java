// Stand-in for Minecraft's client renderer API (net.minecraft.client.renderer): records submissions, draws nothing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

/**
 * Minecraft's collector is an interface that keeps no list of submissions.
 */
public class SubmitNodeCollector {
    // Colour recorded where nothing is tinted.
    private static final int WHITE = 0xFFFFFFFF;

    public final List<Submission> submissions = new ArrayList<>();

    // kind is "item", "model_part", "block_model" or "text"; subject is a copy of the ItemStack, the
    // BlockState, the ModelPart or the text String; texture is null where there is none; x and y are
    // the text position in font pixels (0 otherwise); pose is a copy taken at the time of the call.
    public record Submission(String kind, Object subject, Identifier texture, int color, int light, int overlay,
                             float x, float y, Matrix4f pose) {
    }

    public void submitItem(PoseStack poseStack, ItemStack stack, int light, int overlay) {
        record("item", stack.copy(), null, WHITE, light, overlay, 0, 0, poseStack);
    }

    public void submitBlockModel(PoseStack poseStack, BlockState state, int light, int overlay) {
        record("block_model", state, null, WHITE, light, overlay, 0, 0, poseStack);
    }

    // The 6th, 7th, 8th, 10th and 11th arguments have no meaning the callers rely on; they are not recorded.
    public void submitModelPart(ModelPart part, PoseStack poseStack, RenderType renderType, int light, int overlay,
                                Object extraA, boolean flagA, boolean flagB, int tint,
                                ModelFeatureRenderer.CrumblingOverlay crumbling, int extraB) {
        record("model_part", part, renderType.texture(), tint, light, overlay, 0, 0, poseStack);
    }

    // The drop shadow, display mode and the last two ints are not recorded.
    public void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean shadow,
                           Font.DisplayMode displayMode, int light, int color, int extraA, int extraB) {
        record("text", text.getString(), null, color, light, 0, x, y, poseStack);
    }

    public List<Submission> ofKind(String kind) {
        return submissions.stream().filter(s -> s.kind().equals(kind)).toList();
    }

    private void record(String kind, Object subject, Identifier texture, int color, int light, int overlay,
                        float x, float y, PoseStack poseStack) {
        submissions.add(new Submission(kind, subject, texture, color, light, overlay, x, y,
                poseStack.last().copyPose()));
    }
}
