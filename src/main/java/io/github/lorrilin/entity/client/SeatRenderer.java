package io.github.lorrilin.entity.client;

import io.github.lorrilin.entity.custom.SeatEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

/**
 * The seat is invisible: only its rider is seen, so this renderer submits nothing.
 */
public class SeatRenderer extends EntityRenderer<SeatEntity, EntityRenderState> {

    public SeatRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public EntityRenderState createRenderState() {
        // The plain base state is enough, since this renderer submits nothing from it.
        return new EntityRenderState();
    }
}
