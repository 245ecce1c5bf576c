/*
 * Tests the vertical racks A to D, multi-slot display blocks. It covers placing, filling through
 * the menu, where each item is drawn, how the hammer shifts items and toggles the centered shape,
 * syncing each per-slot setting to the client, saving and loading, and dropping everything on
 * break. fillAndDraw runs the shared place, fill, draw, hammer and customize sequence. It returns
 * the first frame so each rack test can check its own item positions.
 */
package io.github.lorrilin;

import static org.junit.jupiter.api.Assertions.*;

import io.github.lorrilin.blocks.*;
import io.github.lorrilin.entity.custom.RackBlockEntity;
import io.github.lorrilin.entity.custom.VerticalRackBBlockEntity;
import io.github.lorrilin.init.blockInit;
import io.github.lorrilin.init.itemInit;
import io.github.lorrilin.menu.*;
import io.github.lorrilin.screen.*;

import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.renderer.SubmitNodeCollector.Submission;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.TagValueInput;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RackTest extends HostTest {

    @AfterEach
    void standUp() {
        // This runs even when an assertion failed mid-crouch, so the next test's uses are never
        // crouched hammer toggles.
        host.crouch(false);
    }

    @Test
    void rackAOpensEightSlotsHoldsAndDrawsItsItems() {
        // Rack A is placed looking SOUTH: eight slots, and the hammer shifts items 0.25 along +z.
        List<Submission> frame = fillAndDraw(new BlockPos(2, 64, 0), blockInit.OAK_VERTICAL_RACK_A.get(), VerticalRackA.CENTERED,
                Direction.SOUTH, EightItemMenu.class, EightItemScreen.class, 8, 0.25f);
        assertAt(frame.get(0), Items.OAK_PLANKS, 0.275f, 0.72f, 0.525f, 0.25f);
        assertAt(frame.get(1), Items.STICK, 0.34f, 0.625f, 0.55f, 0.5f);
    }

    @Test
    void rackBOpensNineSlotsHoldsAndDrawsItsItems() {
        // Rack B is placed looking WEST: nine slots, and items shift 0.31 along -x.
        List<Submission> frame = fillAndDraw(new BlockPos(-2, 64, 0), blockInit.OAK_VERTICAL_RACK_B.get(), VerticalRackB.CENTERED,
                Direction.WEST, NineItemMenu.class, NineItemScreen.class, 9, 0.31f);
        assertAt(frame.get(0), Items.OAK_PLANKS, 0.3f, 0.87f, 0.725f, 0.25f);
        assertAt(frame.get(1), Items.STICK, 0.5f, 0.77f, 0.72f, 0.5f);
    }

    @Test
    void rackCOpensFiveSlotsHoldsAndDrawsItsItems() {
        // Rack C is placed looking NORTH: five slots, and items shift 0.25 along -z.
        List<Submission> frame = fillAndDraw(new BlockPos(0, 64, 2), blockInit.OAK_VERTICAL_RACK_C.get(), VerticalRackC.CENTERED,
                Direction.NORTH, FiveItemMenu.class, FiveItemScreen.class, 5, 0.25f);
        assertAt(frame.get(0), Items.OAK_PLANKS, 0.74f, 0.67f, 0.355f, 0.2f);
        assertAt(frame.get(1), Items.STICK, 0.5f, 0.14f, 0.34f, 0.5f);
    }

    @Test
    void rackDOpensEightSlotsHoldsAndDrawsItsItemsAndShiftClickTakesThemBack() {
        BlockPos pos = new BlockPos(0, 64, -2);
        // Rack D is placed looking EAST: eight slots, and items shift 0.25 along +x.
        List<Submission> frame = fillAndDraw(pos, blockInit.OAK_VERTICAL_RACK_D.get(), VerticalRackD.CENTERED,
                Direction.EAST, EightItemMenu.class, EightItemScreen.class, 8, 0.25f);
        assertAt(frame.get(0), Items.OAK_PLANKS, 0.525f, 0.84f, 0.275f, 0.25f);
        assertAt(frame.get(1), Items.STICK, 0.5f, 0.725f, 0.32f, 0.45f);

        host.use(pos);
        // Menu index 0 is the rack's first slot, since the rack's own slots come first;
        // shift-clicking sends the planks back to the player.
        host.click(0, 0, ClickType.QUICK_MOVE);
        host.closeMenu();
        assertTrue(((Container) onServer(pos)).getItem(0).isEmpty());
        assertTrue(((Container) onClient(pos)).getItem(0).isEmpty());
        // The planks land in hotbar slot 8, though slot 1 was emptied when the sticks moved into
        // the rack.
        assertStack(host.player.getInventory().getItem(8), Items.OAK_PLANKS, 3);
    }

    @Test
    void everySlotValueReachesTheClientAndSavingAndLoadingKeepsItemsValuesAndActiveSlot() {
        BlockPos pos = new BlockPos(2, 64, 2);
        host.place(pos, blockInit.BIRCH_VERTICAL_RACK_B.get(), Direction.SOUTH);
        // Four apples go into the last of the nine slots.
        put(pos, 9, 8, new ItemStack(Items.APPLE, 4));
        RackBlockEntity server = onServer(pos);
        // Each setter targets slot 7 with a value no other setter uses (20 to 27), so each call
        // changes the saved tag.
        List<Consumer<RackBlockEntity>> tools = List.of(r -> r.setActiveSlot(7), r -> r.setSlotCustomized(7, true),
                r -> r.setSlotXZSplitMode(7, true), r -> r.setSlotY(7, 20), r -> r.setSlotScale(7, 21), r -> r.setSlotX(7, 22),
                r -> r.setSlotZ(7, 23), r -> r.setSlotXZ(7, 24), r -> r.setSlotZDegree(7, 25), r -> r.setSlotXDegree(7, 26),
                r -> r.setSlotYDegree(7, 27));
        for (int i = 0; i < tools.size(); i++) {
            // Comparing the saves before and after each call shows the setter stored something.
            // Matching the client's save right after shows the change was synced at once.
            CompoundTag before = server.saveWithoutMetadata();
            tools.get(i).accept(server);
            CompoundTag saved = server.saveWithoutMetadata();
            assertNotEquals(before, saved, "setter " + i + " is saved");
            assertEquals(saved, ((RackBlockEntity) onClient(pos)).saveWithoutMetadata(), "setter " + i + " on the client");
        }

        // A fresh block entity loaded from the save must write the same tag and keep active slot 7
        // and the apples.
        RackBlockEntity loaded = new VerticalRackBBlockEntity(pos, host.server.getBlockState(pos));
        loaded.loadWithComponents(TagValueInput.create(server.saveWithoutMetadata()));
        assertEquals(server.saveWithoutMetadata(), loaded.saveWithoutMetadata());
        assertEquals(7, loaded.getActiveSlot());
        assertStack(loaded.getItem(8), Items.APPLE, 4);
    }

    @Test
    void breakingARackDropsItAndAllItsItems() {
        BlockPos pos = new BlockPos(-2, 64, -2);
        host.place(pos, blockInit.OAK_VERTICAL_RACK_C.get(), Direction.SOUTH);
        Item[] items = {Items.STICK, Items.APPLE, Items.OAK_PLANKS, Items.STONE, Items.DIAMOND_SWORD};
        // put opens the menu for each item and places one item per slot, in slots 0 to 4 of the
        // five.
        for (int i = 0; i < items.length; i++) put(pos, 5, i, new ItemStack(items[i]));
        host.breakBlock(pos);
        List<Item> drops = host.server.getEntities().stream().filter(e -> e instanceof ItemEntity && e.blockPosition().equals(pos))
                .map(e -> ((ItemEntity) e).getItem().getItem()).toList();
        // Six drops are expected: the rack's own item plus one per filled slot, all at the rack's
        // position.
        assertEquals(6, drops.size());
        assertEquals(Set.of(blockInit.OAK_VERTICAL_RACK_C.get().asItem(), items[0], items[1], items[2], items[3], items[4]), Set.copyOf(drops));
    }

    @Test
    void crouchingWithTheHammerTogglesCenteredAndTheShapeWithAnAnvilSound() {
        BlockPos pos = new BlockPos(2, 64, -2);
        host.place(pos, blockInit.OAK_VERTICAL_RACK_A.get(), Direction.NORTH);
        // Placed looking NORTH, the rack faces SOUTH. While centered, its collision reaches z
        // 0.45; once the hammer clears CENTERED, it reaches 0.2.
        assertEquals(0.45, backOf(host.server, pos), 1e-6);
        host.hold(new ItemStack(itemInit.HAMMER.get()));
        host.crouch(true);
        host.use(pos);
        assertFalse(host.server.getBlockState(pos).getValue(VerticalRackA.CENTERED));
        assertFalse(host.client.getBlockState(pos).getValue(VerticalRackA.CENTERED));
        // The client's shape already follows the new state.
        assertEquals(0.2, backOf(host.client, pos), 1e-6);
        assertTrue(host.server.playedSounds().stream().anyMatch(s -> s.pos().equals(pos) && s.sound() == SoundEvents.ANVIL_USE));
        // Still crouched, a second use sets CENTERED back.
        host.use(pos);
        host.crouch(false);
        assertTrue(host.client.getBlockState(pos).getValue(VerticalRackA.CENTERED));
        assertEquals(0.45, backOf(host.server, pos), 1e-6);
    }

    /** How far the south-facing rack's collision shape reaches toward its back (north is z 0). */
    private static double backOf(Level level, BlockPos pos) {
        // This is the largest z of the collision shape, in block coordinates.
        return level.getBlockState(pos).getCollisionShape(level, pos).max(Direction.Axis.Z);
    }

    /**
     * Places, opens and fills the rack (3 planks shift-clicked, 5 sticks in the last slot); checks both sides hold them, that
     * the hammer moves each drawn item by the offset and that a customized slot is drawn at its own values. Returns the
     * centered frame's items.
     */
    private static List<Submission> fillAndDraw(BlockPos pos, Block rack, BooleanProperty centered, Direction looking,
                                                Class<?> menu, Class<?> screen, int size, float offset) {
        host.place(pos, rack, looking);
        // The rack faces the player and starts centered.
        assertEquals(looking.getOpposite(), host.server.getBlockState(pos).getValue(RotatableBlock.FACING));
        assertTrue(host.server.getBlockState(pos).getValue(centered));
        // Sticks go to inventory slot 1 and planks to the held slot, which the later hotbar(size,
        // 0) takes to be slot 0.
        host.player.getInventory().setItem(1, new ItemStack(Items.STICK, 5));
        host.hold(new ItemStack(Items.OAK_PLANKS, 3));
        host.use(pos);
        assertInstanceOf(menu, host.player.containerMenu);
        assertInstanceOf(menu, host.localPlayer.containerMenu);
        assertInstanceOf(screen, host.minecraft.screen);
        // The menu holds the rack's own slots, size of them, plus the 36 player slots.
        assertEquals(size + 36, host.localPlayer.containerMenu.slots.size());
        // Shift-clicking moves the planks into slot 0. The sticks are picked up and dropped into
        // the last slot, size - 1.
        host.click(hotbar(size, 0), 0, ClickType.QUICK_MOVE);
        host.click(hotbar(size, 1), 0, ClickType.PICKUP);
        host.click(size - 1, 0, ClickType.PICKUP);
        host.closeMenu();
        // Server and client must agree on both stacks.
        for (Container side : List.<Container>of(onServer(pos), onClient(pos))) {
            assertStack(side.getItem(0), Items.OAK_PLANKS, 3);
            assertStack(side.getItem(size - 1), Items.STICK, 5);
        }

        List<Submission> frame = host.render(pos).ofKind("item");
        assertEquals(2, frame.size());
        host.hold(new ItemStack(itemInit.HAMMER.get()));
        host.crouch(true);
        // A crouched hammer use toggles the rack, and each item then moves by offset along the
        // look direction. Looking SOUTH with 0.25, for example, gives a difference of (0, 0,
        // 0.25).
        host.use(pos);
        host.crouch(false);
        List<Submission> moved = host.render(pos).ofKind("item");
        for (int i = 0; i < 2; i++) {
            // Differences are measured item by item against the first frame.
            assertNear(looking.getStepX() * offset, 0, looking.getStepZ() * offset, translation(moved.get(i)).sub(translation(frame.get(i))));
        }
        RackBlockEntity rackEntity = onServer(pos);
        // Customizing slot 0 draws it at its own values divided by 100: y 20 gives 0.2, xz 60
        // gives x and z of 0.6, and scale 80 gives 0.8.
        rackEntity.setSlotCustomized(0, true);
        rackEntity.setSlotY(0, 20);
        rackEntity.setSlotXZ(0, 60);
        rackEntity.setSlotScale(0, 80);
        assertAt(host.render(pos).ofKind("item").get(0), Items.OAK_PLANKS, 0.6f, 0.2f, 0.6f, 0.8f);
        // In split mode x and z come from their own values, 30 and 40, giving 0.3 and 0.4, while y
        // and scale stay the same.
        rackEntity.setSlotXZSplitMode(0, true);
        rackEntity.setSlotX(0, 30);
        rackEntity.setSlotZ(0, 40);
        assertAt(host.render(pos).ofKind("item").get(0), Items.OAK_PLANKS, 0.3f, 0.2f, 0.4f, 0.8f);
        // Returns the frame from before the hammer, so callers check the centered positions.
        return frame;
    }

    /** Opens the rack's menu and puts the stack in the rack slot by hand. */
    private static void put(BlockPos pos, int size, int slot, ItemStack stack) {
        host.use(pos);
        // Inventory slot 0 is hotbar slot 0, at menu index size + 27. Two PICKUP clicks carry the
        // stack from there onto the rack slot.
        host.player.getInventory().setItem(0, stack);
        host.click(hotbar(size, 0), 0, ClickType.PICKUP);
        host.click(slot, 0, ClickType.PICKUP);
        host.closeMenu();
    }

    private static void assertAt(Submission s, Item item, float x, float y, float z, float scale) {
        // Compares the drawn stack's item, then its translation within 1e-4 per component, then
        // its x scale.
        assertTrue(((ItemStack) s.subject()).is(item), "drawn " + s.subject());
        assertNear(x, y, z, translation(s));
        assertEquals(scale, s.pose().getScale(new Vector3f()).x, 1e-4);
    }

    private static void assertStack(ItemStack stack, Item item, int count) {
        assertTrue(stack.is(item), "holds " + stack);
        assertEquals(count, stack.getCount());
    }

    private static Vector3f translation(Submission s) {
        return s.pose().getTranslation(new Vector3f());
    }

    private static void assertNear(float x, float y, float z, Vector3f actual) {
        // JOML's equals with a delta compares each component within 1e-4, and the message shows
        // both points when it fails.
        assertTrue(actual.equals(new Vector3f(x, y, z), 1e-4f), x + ", " + y + ", " + z + " expected, drawn at " + actual);
    }
}
