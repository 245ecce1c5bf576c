/*
 * Tests the two-cell workbench: its placement and breaking, the recipe screen, crafting by taking
 * or shift-clicking the result, the return of leftover input, its render, and recipe sync. Most
 * tests open a bench holding planks through openWithPlanks, then click menu slots on the server
 * menu and check that the client menu agrees. Recipes reach the screen through
 * WorkbenchClientRecipes and the packet codec, which the last test round-trips. Before each test
 * any menu is closed and the inventory cleared, so counts start from nothing.
 */
package io.github.lorrilin;

import static io.github.lorrilin.init.blockInit.*;
import static io.github.lorrilin.menu.WorkbenchMenu.INPUT_SLOT;
import static io.github.lorrilin.menu.WorkbenchMenu.RESULT_SLOT;
import static org.junit.jupiter.api.Assertions.*;

import io.github.lorrilin.blocks.Workbench;
import io.github.lorrilin.entity.custom.WorkbenchBlockEntity;
import io.github.lorrilin.menu.WorkbenchMenu;
import io.github.lorrilin.network.SyncWorkbenchRecipesPacket;
import io.github.lorrilin.recipe.WorkbenchClientRecipes;
import io.github.lorrilin.recipe.WorkbenchRecipe;
import io.github.lorrilin.screen.WorkbenchScreen;

import io.netty.buffer.Unpooled;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorkbenchTest extends HostTest {
    /**
     * Used as a menu slot index: passed to hotbar for clicks on the player's slots, and clicked
     * directly to quick-move the three planks put in inventory slot 9 into the input.
     */
    private static final int OWN = 2;
    /** Placed looking SOUTH, a bench faces NORTH and its second half is clockwise of that. */
    private static final Direction SIDE = Direction.NORTH.getClockWise();

    @BeforeEach
    void closeMenuAndEmptyInventory() {
        // A menu left open or items left over by an earlier test would throw off the menu casts
        // and the countOf totals.
        host.closeMenu();
        host.player.getInventory().clearContent();
    }

    private static void openWithPlanks(BlockPos pos, int planks) {
        host.place(pos, WORKBENCH.get(), Direction.SOUTH);
        host.hold(new ItemStack(Items.OAK_PLANKS, planks));
        host.use(pos);
        // Quick-moves the held planks into the bench's input, so the recipe list and result fill
        // from them.
        host.click(hotbar(OWN, 0), 0, ClickType.QUICK_MOVE);
    }

    private static WorkbenchMenu menu(boolean server) {
        return (WorkbenchMenu) (server ? host.player.containerMenu : host.localPlayer.containerMenu);
    }

    private static ItemStack slot(boolean server, int slot) {
        return menu(server).getSlot(slot).getItem();
    }

    /** The screen's item draws: one per recipe button first, then one per filled slot. */
    private static List<GuiGraphics.Call> drawnItems() {
        GuiGraphics graphics = new GuiGraphics();
        host.minecraft.screen.render(graphics, 0, 0, 0);
        // Keeps only the item draws, in draw order, so indexes line up with recipe buttons.
        return graphics.calls.stream().filter(c -> c.kind().equals("item")).toList();
    }

    private static int countOf(Item item) {
        // Sums over inventory slots 0 to 35 only.
        return IntStream.range(0, 36).mapToObj(host.player.getInventory()::getItem).filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void placingTakesTwoCellsAndBreakingEitherHalfRemovesBoth() {
        // The second half sits one block clockwise of NORTH; each half must carry the SECOND flag
        // to match and hold a block entity, checked on the server for the first and the client for
        // the second.
        BlockPos first = new BlockPos(-3, 64, -3), second = first.relative(SIDE);
        host.place(first, WORKBENCH.get(), Direction.SOUTH);
        assertEquals(Direction.NORTH, host.server.getBlockState(first).getValue(Workbench.FACING));
        assertFalse(host.server.getBlockState(first).getValue(Workbench.SECOND));
        assertTrue(host.server.getBlockState(second).getValue(Workbench.SECOND));
        assertInstanceOf(WorkbenchBlockEntity.class, host.server.getBlockEntity(first));
        assertInstanceOf(WorkbenchBlockEntity.class, host.client.getBlockEntity(second));
        host.use(second);
        assertInstanceOf(WorkbenchMenu.class, host.player.containerMenu);
        host.closeMenu();

        // Breaking the second half clears the first on both sides and drops exactly one workbench
        // item.
        host.breakBlock(second);
        assertTrue(host.server.getBlockState(first).isAir() && host.client.getBlockState(first).isAir());
        assertEquals(1, host.server.getEntities().stream().filter(e -> e instanceof ItemEntity drop && drop.getItem().is(WORKBENCH.get().asItem())).count());
        // Breaking the first half also clears the second.
        BlockPos other = new BlockPos(-3, 65, -3);
        host.place(other, WORKBENCH.get(), Direction.SOUTH);
        host.breakBlock(other);
        assertTrue(host.server.getBlockState(other.relative(SIDE)).isAir());

        // With stone where the second half would go, placement is refused: nothing is placed and
        // the stone stays.
        BlockPos blocked = new BlockPos(-3, 64, 3);
        host.server.setBlock(blocked.relative(SIDE), Blocks.STONE.defaultBlockState(), 3);
        host.place(blocked, WORKBENCH.get(), Direction.SOUTH);
        assertTrue(host.server.getBlockState(blocked).isAir());
        assertSame(Blocks.STONE, host.server.getBlockState(blocked.relative(SIDE)).getBlock());
    }

    @Test
    void theScreenListsEveryOakRecipeAndAButtonSelectsItOnBothSides() {
        // 112 recipes reach the client in all, but the screen lists only the 8 oak items that
        // planks can make.
        assertEquals(112, WorkbenchClientRecipes.get().size());
        openWithPlanks(new BlockPos(0, 64, -3), 5);
        WorkbenchScreen screen = assertInstanceOf(WorkbenchScreen.class, host.minecraft.screen);
        Set<Item> oak = Stream.of(KATANA_STAND_OAK, OAK_HORIZONTAL_WALL_HOLDER, OAK_HORSE_ARMOR_STAND, OAK_VERTICAL_RACK_A, OAK_VERTICAL_RACK_B,
                OAK_VERTICAL_RACK_C, OAK_VERTICAL_RACK_D, OAK_VERTICAL_WALL_HOLDER).map(b -> b.get().asItem()).collect(Collectors.toSet());
        List<Item> listed = menu(false).getRecipes().stream().map(r -> r.getResult().getItem()).toList();
        assertEquals(oak, Set.copyOf(listed));

        List<GuiGraphics.Call> items = drawnItems();
        long filled = menu(false).slots.stream().filter(s -> s.hasItem()).count();
        // One draw per recipe button plus one per filled slot, with the buttons drawn first.
        assertEquals(8 + filled, items.size());
        assertEquals(listed, items.subList(0, 8).stream().map(c -> ((ItemStack) c.what()).getItem()).toList());

        int rackB = listed.indexOf(OAK_VERTICAL_RACK_B.get().asItem());
        // Clicks 8 pixels into the button's icon; the choice must reach the server menu and show
        // its result on both sides.
        assertTrue(screen.mouseClicked(items.get(rackB).x() + 8, items.get(rackB).y() + 8, 0));
        for (boolean server : new boolean[] {true, false}) {
            assertEquals(rackB, menu(server).getSelectedRecipeIndex());
            assertTrue(slot(server, RESULT_SLOT).is(OAK_VERTICAL_RACK_B.get().asItem()));
        }
    }

    @Test
    void takingAndShiftClickingCraftAndClosingGivesTheLeftoverBack() {
        BlockPos bench = new BlockPos(2, 64, -1);
        // Three more planks wait in inventory slot 9 for the later quick-move into the input.
        host.player.getInventory().setItem(9, new ItemStack(Items.OAK_PLANKS, 3));
        openWithPlanks(bench, 5);
        Item made = slot(true, RESULT_SLOT).getItem();
        host.tick(); // off game tick 0, which the menu takes as "a sound played this tick"
        int sounds = host.server.playedSounds().size();

        // Taking one result uses one plank, 5 to 4, and plays exactly one stonecutter sound.
        host.click(RESULT_SLOT, 0, ClickType.PICKUP);
        assertEquals(4, slot(true, INPUT_SLOT).getCount());
        assertEquals(List.of(SoundEvents.UI_STONECUTTER_TAKE_RESULT), host.server.playedSounds().stream().skip(sounds).map(p -> p.sound()).toList());
        host.click(hotbar(OWN, 1), 0, ClickType.PICKUP);

        // A shift-click crafts until the input runs out: 4 more, so 5 made in all, leaving input
        // and result empty.
        host.click(RESULT_SLOT, 0, ClickType.QUICK_MOVE);
        assertEquals(5, countOf(made));
        assertTrue(slot(true, INPUT_SLOT).isEmpty() && slot(true, RESULT_SLOT).isEmpty());

        host.click(OWN, 0, ClickType.QUICK_MOVE);
        assertEquals(3, slot(true, INPUT_SLOT).getCount());
        // Closing gives the 3 planks in the input back, and the client's preview of the bench is
        // emptied.
        host.closeMenu();
        assertEquals(3, countOf(Items.OAK_PLANKS));
        WorkbenchBlockEntity preview = onClient(bench);
        assertTrue(preview.getInput().isEmpty() && preview.getResult().isEmpty());
    }

    @Test
    void aFrameDrawsInputResultAndTheSawOnTheFirstHalfOnly() {
        BlockPos bench = new BlockPos(2, 64, 2);
        openWithPlanks(bench, 6);
        ItemStack input = slot(true, INPUT_SLOT), result = slot(true, RESULT_SLOT);
        WorkbenchBlockEntity client = onClient(bench);
        assertTrue(ItemStack.matches(input, client.getInput()) && input.getCount() == 6);
        assertTrue(ItemStack.matches(result, client.getResult()) && !result.isEmpty());

        SubmitNodeCollector frame = host.render(bench);
        List<ItemStack> items = frame.ofKind("item").stream().map(s -> (ItemStack) s.subject()).toList();
        // The first half draws the input, then the result, plus one saw model.
        assertEquals(2, items.size());
        assertTrue(ItemStack.matches(input, items.get(0)) && ItemStack.matches(result, items.get(1)));
        assertEquals(List.of(WORKBENCH_SAW.get().defaultBlockState()), frame.ofKind("block_model").stream().map(s -> s.subject()).toList());
        // The second half draws no block model.
        assertTrue(host.render(bench.relative(SIDE)).ofKind("block_model").isEmpty());
    }

    @Test
    void theListFollowsTheInputAndTheSelectionIsKeptOrClamped() {
        var inventory = host.player.getInventory();
        // Sticks, one plank and red glass wait in hotbar slots 1 to 3 to be swapped with the input
        // in turn.
        inventory.setItem(1, new ItemStack(Items.STICK, 4));
        inventory.setItem(2, new ItemStack(Items.OAK_PLANKS, 1));
        inventory.setItem(3, new ItemStack(Blocks.STAINED_GLASS.get("red"), 1));
        openWithPlanks(new BlockPos(-1, 64, 2), 5);

        host.click(hotbar(OWN, 1), 0, ClickType.PICKUP); // sticks swapped in: no recipe takes them
        host.click(INPUT_SLOT, 0, ClickType.PICKUP);
        for (boolean server : new boolean[] {true, false}) {
            assertEquals(0, menu(server).getNumRecipes());
            assertFalse(menu(server).hasInputItem());
            assertTrue(slot(server, RESULT_SLOT).isEmpty());
        }

        host.click(INPUT_SLOT, 0, ClickType.PICKUP); // planks swapped back, the last button chosen
        host.click(hotbar(OWN, 1), 0, ClickType.PICKUP);
        // Index 7 is the last of the 8 recipe buttons.
        GuiGraphics.Call last = drawnItems().get(7);
        host.minecraft.screen.mouseClicked(last.x() + 8, last.y() + 8, 0);
        ItemStack chosen = slot(true, RESULT_SLOT).copy();

        host.click(hotbar(OWN, 2), 0, ClickType.PICKUP); // one plank more: the same recipes
        host.click(INPUT_SLOT, 0, ClickType.PICKUP);
        for (boolean server : new boolean[] {true, false}) {
            // The selection stays at 7 while the recipe list is unchanged.
            assertEquals(7, menu(server).getSelectedRecipeIndex());
            assertTrue(ItemStack.matches(chosen, slot(server, RESULT_SLOT)));
        }

        host.click(hotbar(OWN, 3), 0, ClickType.PICKUP); // red glass swapped in: one recipe
        host.click(INPUT_SLOT, 0, ClickType.PICKUP);
        for (boolean server : new boolean[] {true, false}) {
            // Red glass has only one recipe, so the selection is clamped to 0.
            assertEquals(0, menu(server).getSelectedRecipeIndex());
            assertTrue(slot(server, RESULT_SLOT).is(GLASS_CLOCHE_RED.get().asItem()));
        }
    }

    @Test
    void shiftClickingTheResultWithNoRoomLeftCraftsNothing() {
        openWithPlanks(new BlockPos(-3, 65, 1), 5);
        // Fills all 36 slots so the result has nowhere to go.
        for (int i = 0; i < 36; i++) host.player.getInventory().setItem(i, new ItemStack(Items.STONE, 64));
        // The shift-click must finish within 5 seconds and take no plank.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> host.click(RESULT_SLOT, 0, ClickType.QUICK_MOVE));
        assertEquals(5, slot(true, INPUT_SLOT).getCount());
    }

    @Test
    void shiftClickingAResultThatOnlyPartlyFitsDropsWhatIsLeft() {
        List<RecipeHolder<?>> recipes = new ArrayList<>(host.server.recipeAccess().getRecipes()); // and a data pack's: one apple, 16 stands
        recipes.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath("pack", "stands")),
                new WorkbenchRecipe(Ingredient.of(Items.APPLE), new ItemStack(KATANA_STAND_OAK.get(), 16), 1)));
        ServerLevel level = new ServerLevel(new RecipeManager(recipes));
        ServerPlayer player = new ServerPlayer(level, "Alex");
        // Only slot 0 has room: 60 stands there can take 4 more.
        for (int i = 1; i < 36; i++) player.getInventory().setItem(i, new ItemStack(Items.STONE, 64));
        player.getInventory().setItem(0, new ItemStack(KATANA_STAND_OAK.get(), 60));
        WorkbenchMenu menu = new WorkbenchMenu(1, player.getInventory());
        menu.getSlot(INPUT_SLOT).set(new ItemStack(Items.APPLE, 3));
        menu.clicked(RESULT_SLOT, 0, ClickType.QUICK_MOVE, player);
        // One craft is made, 3 apples to 2; 4 stands top slot 0 up to 64, and the other 12 drop as
        // one item entity.
        assertEquals(2, menu.getSlot(INPUT_SLOT).getItem().getCount());
        assertEquals(64, player.getInventory().getItem(0).getCount());
        assertEquals(List.of(12), level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().getCount()).toList());
    }

    @Test
    void aRecipeNeedsAWholeCraftAndSurvivesThePacket() {
        // An amount of 2 means one plank is not a whole craft, but two are.
        WorkbenchRecipe two = new WorkbenchRecipe(Ingredient.of(Items.OAK_PLANKS), new ItemStack(KATANA_STAND_OAK.get(), 3), 2);
        assertFalse(two.matches(new SingleRecipeInput(new ItemStack(Items.OAK_PLANKS, 1)), host.server));
        assertTrue(two.matches(new SingleRecipeInput(new ItemStack(Items.OAK_PLANKS, 2)), host.server));

        List<WorkbenchRecipe> sent = new ArrayList<>(WorkbenchClientRecipes.get());
        sent.add(two);
        // Encodes into a fresh buffer and decodes from the same one, so every field must survive
        // the trip.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        SyncWorkbenchRecipesPacket.CODEC.encode(buf, new SyncWorkbenchRecipesPacket(sent));
        List<WorkbenchRecipe> got = SyncWorkbenchRecipesPacket.CODEC.decode(buf).recipes();
        // Compares ingredient items, result and amount as text, field by field, instead of relying
        // on recipe equality.
        Function<WorkbenchRecipe, String> fields = r -> r.getIngredient().items() + " -> " + r.getResult() + " for " + r.getAmount();
        assertEquals(sent.stream().map(fields).toList(), got.stream().map(fields).toList());
    }
}
