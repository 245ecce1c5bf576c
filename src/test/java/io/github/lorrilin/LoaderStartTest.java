/*
 * Starts the mod through the entry points of the loader a subclass names. It then checks the
 * registries, the screen and renderer lookups, the recipe count and the platform target. It also
 * checks that a joining player receives the workbench recipes and can fill a cloche. The per-class
 * lifecycle lets start be an instance method, so it can call the abstract loader().
 */
package io.github.lorrilin;

import static org.junit.jupiter.api.Assertions.*;

import architectury_inject_fetzisdisplays_common_00df44ff2d704672b20b38d57d61f92f_46e35471261853874244418784a81e5a73b0ab2861661fb6988a84224d0bea49fetzisdisplayscommon111devjar.PlatformMethods;

import host.GameHost;

import io.github.lorrilin.init.blockInit;
import io.github.lorrilin.recipe.WorkbenchClientRecipes;
import io.github.lorrilin.screen.SingleItemScreen;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** Starts the mod through one loader's entry points; each subclass names its loader and runs in a JVM of its own. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class LoaderStartTest {
    /**
     * One host serves the test instance; with PER_CLASS both tests share it, and the second test
     * joins a player into it.
     */
    private GameHost host;

    abstract String loader();

    @BeforeAll
    void start() throws Exception {
        host = GameHost.start(loader());
    }

    /**
     * Returns the values whose ids are in the fetzisdisplays namespace, in the order of the
     * registry's key set.
     */
    private static <T> List<T> ours(Registry<T> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("fetzisdisplays")).map(registry::getValue).toList();
    }

    @Test
    void loadingThroughTheEntryPointRegistersTheWholeMod() {
        // These are counts of what the mod registers, so any added or removed block, item, block
        // entity type, entity type or menu changes them.
        assertEquals(114, ours(BuiltInRegistries.BLOCK).size());
        assertEquals(121, ours(BuiltInRegistries.ITEM).size());
        assertEquals(10, ours(BuiltInRegistries.BLOCK_ENTITY_TYPE).size());
        assertEquals(1, ours(BuiltInRegistries.ENTITY_TYPE).size());
        assertEquals(5, ours(BuiltInRegistries.MENU).size());
        // Every menu type must have a screen and every block entity type a renderer, as must the
        // single entity type.
        ours(BuiltInRegistries.MENU).forEach(t -> assertNotNull(MenuScreens.getConstructor(t), "screen for " + t));
        ours(BuiltInRegistries.BLOCK_ENTITY_TYPE).forEach(t -> assertNotNull(BlockEntityRenderers.getProvider(t), "renderer for " + t));
        assertNotNull(EntityRenderers.getProvider(ours(BuiltInRegistries.ENTITY_TYPE).get(0)));
        // The server has 112 recipes, the same count the client receives on join in the other
        // test.
        assertEquals(112, host.server.recipeAccess().getRecipes().size());
        // The platform methods hand on to the Impl of the loader that started the mod.
        assertEquals(loader(), PlatformMethods.getCurrentTarget());
    }

    @Test
    void joinedPlayerGetsTheRecipesAndFillsACloche() {
        // Before a player joins, the client holds no workbench recipes; joining sends all 112.
        assertEquals(0, WorkbenchClientRecipes.get().size());
        host.join("Steve");
        assertEquals(112, WorkbenchClientRecipes.get().size());

        BlockPos cloche = new BlockPos(0, 64, 2);
        host.place(cloche, blockInit.GLASS_CLOCHE_RED.get(), Direction.SOUTH);
        host.hold(new ItemStack(Items.DIAMOND_SWORD));
        host.use(cloche);
        assertInstanceOf(SingleItemScreen.class, host.minecraft.screen);
        // Index 1 + 27 + 0 = 28: the cloche's single slot, then the 27 inventory slots, then
        // hotbar slot 0, where the sword is expected to be held.
        host.click(HostTest.hotbar(1, 0), 0, ClickType.QUICK_MOVE);
        host.closeMenu();
        // Exactly one drawn item, the sword, shows that the filled slot reached the client's
        // render.
        var items = host.render(cloche).ofKind("item");
        assertEquals(1, items.size());
        assertTrue(((ItemStack) items.get(0).subject()).is(Items.DIAMOND_SWORD));
    }
}
