/*
 * Supplies the shared extract-then-submit steps for renderers that draw a block entity's items.
 * During extraction it stores the block entity in a reusable State, asks the subclass for its
 * stacks, resolves one item render state per stack in the same order, and then calls the
 * extractExtra hook. Subclasses later read that State in submit and draw slot i through
 * submitItem(state, i, ...), so slot indices must follow the order getRenderStacks returned. Block
 * models can be resolved into the same State through extractBlockModel.
 */
package io.github.lorrilin.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Base renderer for block entities that display items. Extracts item and
 * block-model states from the block entity at extraction time and provides
 * submit helpers.
 */
public abstract class LegacyItemBlockEntityRenderer<T extends BlockEntity>
        implements BlockEntityRenderer<T, LegacyItemBlockEntityRenderer.State<T>> {
    /**
     * Built once and shared by every block-model update made by every instance.
     */
    protected static final BlockDisplayContext BLOCK_DISPLAY_CONTEXT = BlockDisplayContext.create();

    protected final ItemModelResolver itemModelResolver;
    protected final BlockModelResolver blockModelResolver;

    protected LegacyItemBlockEntityRenderer(BlockEntityRendererProvider.Context ctx) {
        this.itemModelResolver = ctx.itemModelResolver();
        this.blockModelResolver = ctx.blockModelResolver();
    }

    /**
     * Carries data from extraction to submission; the same instance is reused, so its item list
     * keeps entries from earlier frames.
     */
    public static class State<T extends BlockEntity> extends BlockEntityRenderState {
        /**
         * Reassigned on every extraction so that submit can read the block's current state and
         * per-slot settings.
         */
        public T blockEntity;
        /** Extracted per-slot item states, in slot/sample order. */
        public final List<ItemStackRenderState> items = new ArrayList<>();
        /** Optional block model state populated via extractBlockModel(). */
        public final BlockModelRenderState blockModel = new BlockModelRenderState();
    }

    @Override
    public State<T> createRenderState() {
        return new State<>();
    }

    /** Stacks to render, in slot/sample order. */
    protected abstract List<ItemStack> getRenderStacks(T blockEntity);

    /** Optional hook for subclasses to extract extra state (e.g. block model). */
    protected void extractExtra(T blockEntity, State<T> state, float partialTicks) {
    }

    @Override
    public void extractRenderState(T blockEntity, State<T> state, float partialTicks, Vec3 cameraPos,
                                   ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        // The default extraction fills the base fields, including the light coordinates that
        // submitItem passes on.
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTicks, cameraPos, breakProgress);
        state.blockEntity = blockEntity;

        List<ItemStack> stacks = getRenderStacks(blockEntity);
        // The list only grows: entries beyond the current stack count are left as they were and
        // are not refreshed, while the first stacks.size() entries are overwritten below; with no
        // stacks nothing is resolved.
        while (state.items.size() < stacks.size()) {
            state.items.add(new ItemStackRenderState());
        }
        for (int i = 0; i < stacks.size(); i++) {
            // Each stack is resolved in the fixed display context with the block entity's level,
            // no holder entity and seed 0, so stack i always lands in items.get(i).
            itemModelResolver.updateForTopItem(state.items.get(i), stacks.get(i), ItemDisplayContext.FIXED,
                    blockEntity.getLevel(), null, 0);
        }
        // Runs after the item states are filled, so subclasses can rely on them here.
        extractExtra(blockEntity, state, partialTicks);
    }

    /** Populates {@code state.blockModel} for a given block state. */
    protected void extractBlockModel(State<T> state, BlockState blockState) {
        blockModelResolver.update(state.blockModel, blockState, BLOCK_DISPLAY_CONTEXT);
    }

    /**
     * index must be below items.size(), otherwise List.get throws; the light comes from extraction
     * and no overlay is applied.
     */
    protected void submitItem(State<T> state, int index, PoseStack poseStack, SubmitNodeCollector collector) {
        state.items.get(index).submit(poseStack, collector, state.lightCoords,
                OverlayTexture.NO_OVERLAY, 0);
    }

    /** Submits plain text at a position in 3D space. */
    protected void submitText(SubmitNodeCollector collector, PoseStack poseStack, String text,
                              float x, float y, int argbColor, int lightCoords) {
        Font font = Minecraft.getInstance().font;
        // The string is wrapped as a literal component and passed in display order; colour and
        // light come straight from the caller.
        collector.submitText(poseStack, x, y, Component.literal(text).getVisualOrderText(),
                false, Font.DisplayMode.NORMAL, lightCoords, argbColor, 0, 0);
    }
}
