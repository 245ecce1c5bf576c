/*
 * Client-only NeoForge hooks that wire the shared content into the client: each workbench and
 * stand menu type gets a screen factory, the seat entity gets its renderer, and shared client
 * setup runs once setup fires. NeoForge finds these static methods through the annotation and
 * calls each one when its event is posted. The menu and entity suppliers are read with get()
 * inside the handlers, so those must already be registered by then.
 */
package io.github.lorrilin.neoforge.client;

import io.github.lorrilin.entity.FetzisDisplaysClient;
import io.github.lorrilin.entity.client.SeatRenderer;
import io.github.lorrilin.init.entityInit;
import io.github.lorrilin.init.menuInit;
import io.github.lorrilin.screen.EightItemScreen;
import io.github.lorrilin.screen.FiveItemScreen;
import io.github.lorrilin.screen.NineItemScreen;
import io.github.lorrilin.screen.SingleItemScreen;
import io.github.lorrilin.screen.WorkbenchScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "fetzisdisplays", value = Dist.CLIENT)
public class FetzisDisplaysNeoForge {

    @SubscribeEvent
    public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // Each lambda builds a new screen from the menu, player inventory and title that the
        // client receives when the menu opens.
        event.register(menuInit.SINGLE_STAND_MENU.get(), (menu, inventory, title) -> new SingleItemScreen(menu, inventory, title));
        event.register(menuInit.EIGHT_STAND_MENU.get(), (menu, inventory, title) -> new EightItemScreen(menu, inventory, title));
        event.register(menuInit.NINE_STAND_MENU.get(), (menu, inventory, title) -> new NineItemScreen(menu, inventory, title));
        event.register(menuInit.FIVE_STAND_MENU.get(), (menu, inventory, title) -> new FiveItemScreen(menu, inventory, title));
        event.register(menuInit.WORKBENCH_MENU.get(), (menu, inventory, title) -> new WorkbenchScreen(menu, inventory, title));
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(entityInit.SEAT.get(), SeatRenderer::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers initClient to the main client thread, because setup events may be
        // dispatched on other threads.
        event.enqueueWork(FetzisDisplaysClient::initClient);
    }
}
