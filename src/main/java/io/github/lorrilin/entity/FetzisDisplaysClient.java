/*
 * Registers the client side of the displays: a screen for each menu type, an invisible-seat
 * renderer, a block-entity renderer for each display type, and a mouse-scroll listener for the
 * tools. The scroll listener runs on the client only; it changes the held tool's stack locally
 * first and then sends that stack's custom data to the server in a SyncTagPacket. The two static
 * methods are separate calls, and only initClient runs on both loaders.
 */
package io.github.lorrilin.entity;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.client.level.entity.EntityRendererRegistry;
import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;
import dev.architectury.registry.menu.MenuRegistry;

import io.github.lorrilin.entity.client.GlassClocheBlockRenderer;
import io.github.lorrilin.entity.client.HorizontalWallHolderRenderer;
import io.github.lorrilin.entity.client.HorseArmorRenderer;
import io.github.lorrilin.entity.client.KatanaStandBlockRenderer;
import io.github.lorrilin.entity.client.SeatRenderer;
import io.github.lorrilin.entity.client.VerticalRackARenderer;
import io.github.lorrilin.entity.client.VerticalRackBRenderer;
import io.github.lorrilin.entity.client.VerticalRackCRenderer;
import io.github.lorrilin.entity.client.VerticalRackDRenderer;
import io.github.lorrilin.entity.client.VerticalWallHolderRenderer;
import io.github.lorrilin.entity.client.WorkbenchBlockRenderer;
import io.github.lorrilin.init.blockEntityInit;
import io.github.lorrilin.init.entityInit;
import io.github.lorrilin.init.menuInit;
import io.github.lorrilin.items.MagnifyingGlassItem;
import io.github.lorrilin.items.ProtractorItem;
import io.github.lorrilin.items.RulerItem;
import io.github.lorrilin.items.TweezerItem;
import io.github.lorrilin.network.SyncTagPacket;
import io.github.lorrilin.screen.EightItemScreen;
import io.github.lorrilin.screen.FiveItemScreen;
import io.github.lorrilin.screen.NineItemScreen;
import io.github.lorrilin.screen.SingleItemScreen;
import io.github.lorrilin.screen.WorkbenchScreen;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class FetzisDisplaysClient {

    /**
     * Fabric only: on NeoForge the client event subscriber registers the same screens and the
     * seat renderer through its events.
     */
    public static void registerScreensAndEntityRenderers() {
        // Each screen constructor must match the menu that the server opens for that type; the
        // menu type is fetched with get() when this runs.
        MenuRegistry.registerScreenFactory(menuInit.SINGLE_STAND_MENU.get(), SingleItemScreen::new);
        MenuRegistry.registerScreenFactory(menuInit.EIGHT_STAND_MENU.get(), EightItemScreen::new);
        MenuRegistry.registerScreenFactory(menuInit.NINE_STAND_MENU.get(), NineItemScreen::new);
        MenuRegistry.registerScreenFactory(menuInit.FIVE_STAND_MENU.get(), FiveItemScreen::new);
        MenuRegistry.registerScreenFactory(menuInit.WORKBENCH_MENU.get(), WorkbenchScreen::new);
        EntityRendererRegistry.register(entityInit.SEAT, SeatRenderer::new);
    }

    /**
     * Both loaders run this once the registries are filled, so it may read the block-entity types.
     */
    public static void initClient() {
        // The renderers draw the displayed items, so a display type left out of this list would
        // show no item.
        BlockEntityRendererRegistry.register(blockEntityInit.KATANA_STAND_ENTITY_TYPE.get(), KatanaStandBlockRenderer::new);
        BlockEntityRendererRegistry.register(blockEntityInit.GLASS_CLOCHE_ENTITY_TYPE.get(), GlassClocheBlockRenderer::new);
        BlockEntityRendererRegistry.register(blockEntityInit.HORIZONTAL_WALL_ENTITY_TYPE.get(), HorizontalWallHolderRenderer::new);
        BlockEntityRendererRegistry.register(blockEntityInit.VERTICAL_WALL_ENTITY_TYPE.get(), VerticalWallHolderRenderer::new);
        BlockEntityRendererRegistry.register(blockEntityInit.VERTICAL_RACK_A_ENTITY_TYPE.get(), VerticalRackARenderer::new);
        BlockEntityRendererRegistry.register(blockEntityInit.VERTICAL_RACK_B_ENTITY_TYPE.get(), VerticalRackBRenderer::new);
        BlockEntityRendererRegistry.register(blockEntityInit.VERTICAL_RACK_C_ENTITY_TYPE.get(), VerticalRackCRenderer::new);
        BlockEntityRendererRegistry.register(blockEntityInit.VERTICAL_RACK_D_ENTITY_TYPE.get(), VerticalRackDRenderer::new);
        BlockEntityRendererRegistry.register(blockEntityInit.WORKBENCH_ENTITY_TYPE.get(), WorkbenchBlockRenderer::new);
        BlockEntityRendererRegistry.register(blockEntityInit.HORSE_ARMOR_STAND_ENTITY_TYPE.get(), HorseArmorRenderer::new);

        // Crouching with a tool in the main hand, the wheel changes the tool's value instead of
        // the hotbar slot; the server's stack gets the whole custom data.
        ClientRawInputEvent.MOUSE_SCROLLED.register((client, amountX, amountY) -> {
            LocalPlayer player = client.player;
            // With no player or no crouch, the event passes on and the wheel scrolls the hotbar as
            // usual.
            if (player == null || !player.isCrouching()) {
                return EventResult.pass();
            }
            ItemStack stack = player.getMainHandItem();
            Item item = stack.getItem();
            // Only the sign of the vertical scroll is kept, so one notch moves a value by one step
            // however far the wheel turns: amountY 3.0 gives 1 and -0.5 gives -1. A purely
            // horizontal scroll gives 0, which still reaches the tool and is still sent; amountX
            // is never read.
            int delta = (int) Math.signum(amountY);
            // The first matching tool class wins, and each tool's own static method applies the
            // step to the stack in the main hand.
            if (item instanceof TweezerItem) {
                TweezerItem.adjustScrollSlot(stack, delta);
            } else if (item instanceof MagnifyingGlassItem) {
                MagnifyingGlassItem.adjustScrollScale(stack, delta);
            } else if (item instanceof ProtractorItem) {
                ProtractorItem.adjustScrollAngle(stack, delta);
            } else if (item instanceof RulerItem) {
                RulerItem.adjustScrollDistance(stack, delta);
            } else {
                // Any other item leaves the scroll alone, so nothing is sent.
                return EventResult.pass();
            }
            // A stack without custom data sends the empty tag of CustomData.EMPTY, so the packet
            // always carries a tag; copyTag sends a copy, not the stack's own tag.
            NetworkManager.sendToServer(new SyncTagPacket(stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()));
            // Interrupting ends the event here, so no later listener handles this scroll.
            return EventResult.interruptFalse();
        });
    }
}
