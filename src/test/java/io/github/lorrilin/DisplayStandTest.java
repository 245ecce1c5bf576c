/*
 * Exercises the mod's single-item display stands in a hosted game with one joined player. It
 * places each kind so it faces the player, fills it through its one-slot menu, and checks what the
 * renderer submits and at which pose. It also saves and reloads the block entity, breaks it, and
 * toggles a cloche with the hammer. The fill and assertPose helpers give every test one filling
 * path and one way to read a render pose. All tests share the host's world, so each test uses
 * block positions that no other test in the class uses.
 */
package io.github.lorrilin;

import static org.junit.jupiter.api.Assertions.*;

import dev.architectury.networking.NetworkManager;

import io.github.lorrilin.blocks.GlassCloche;
import io.github.lorrilin.blocks.HorizontalWallHolder;
import io.github.lorrilin.blocks.VerticalWallHolder;
import io.github.lorrilin.entity.custom.SingleItemDisplayBlockEntity;
import io.github.lorrilin.init.blockInit;
import io.github.lorrilin.init.itemInit;
import io.github.lorrilin.menu.SingleItemMenu;
import io.github.lorrilin.network.SyncBlockEntityDataPacket;
import io.github.lorrilin.screen.SingleItemScreen;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.renderer.SubmitNodeCollector.Submission;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.storage.TagValueInput;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class DisplayStandTest extends HostTest {

    /** Right-clicks the stand holding the stack and shift-clicks it into the stand's slot. */
    private static void fill(BlockPos pos, ItemStack stack) {
        // The hold call puts the stack in the player's hand, and using the stand opens its menu.
        // The stack then sits at the selected hotbar slot; with the stand's single own slot first,
        // selected slot 0 gives index 1 + 27 + 0 = 28.
        host.hold(stack);
        host.use(pos);
        // Shift-clicking moves the whole held stack into the stand's slot, and closing the menu
        // leaves the player free for the next use.
        host.click(hotbar(1, host.player.getInventory().getSelectedSlot()), 0, ClickType.QUICK_MOVE);
        host.closeMenu();
    }

    /** The submission's translation and (x) scale, as the renderer computed them. */
    private static void assertPose(Submission s, float... expected) {
        // The translation is read from the pose matrix into a fresh vector. Only the x component
        // of the scale is compared, because the expected values carry one scale, ordered x, y, z,
        // scale.
        Vector3f t = s.pose().getTranslation(new Vector3f());
        assertArrayEquals(expected, new float[] {t.x, t.y, t.z, s.pose().getScale(new Vector3f()).x}, 1e-4f);
    }

    /**
     * The order matters: it matches the Kind rows in the first test. standRules relies on index 2
     * and 3 being the horizontal and vertical wall holders and index 4 the horse armor stand, each
     * placed at x = i - 2.
     */
    private static Block[] stands() {
        return new Block[] {blockInit.GLASS_CLOCHE_RED.get(), blockInit.KATANA_STAND_OAK.get(), blockInit.OAK_HORIZONTAL_WALL_HOLDER.get(),
                blockInit.OAK_VERTICAL_WALL_HOLDER.get(), blockInit.OAK_HORSE_ARMOR_STAND.get()};
    }

    /**
     * Collects the stored item and every display setting in a fixed order, so a saved and a
     * reloaded block entity can be compared with one equals.
     */
    private static List<Object> values(SingleItemDisplayBlockEntity be) {
        return List.of(be.getItem(0).getItem(), be.getZDegree(), be.getXDegree(), be.getYDegree(), be.getScale(), be.getY(),
                be.getX(), be.getZ(), be.getXZ(), be.isXZSplitMode(), be.getDefaultValues());
    }

    @Test
    void eachStandFacesThePlayerTakesItsItemInItsMenuShowsKeepsAndDropsIt() {
        // looking is the direction the player faces while placing, drawn is the single submission
        // kind the renderer must produce, and pose is the expected x, y, z and scale.
        record Kind(Direction looking, Item item, String drawn, float... pose) { }
        Kind[] kinds = { // cloche, katana stand, horizontal and vertical wall holder, horse armor stand
                new Kind(Direction.NORTH, Items.DIAMOND_SWORD, "item", 0.5f, 0.5f, 0.5f, 0.5f),
                new Kind(Direction.EAST, Items.DIAMOND_SWORD, "item", 0.5f, 0.5f, 0.5f, 0.5f),
                new Kind(Direction.SOUTH, Items.DIAMOND_SWORD, "item", 0.5f, 0.5f, 0.08f, 0.5f),
                new Kind(Direction.WEST, Items.STICK, "item", 0.88f, 0.55f, 0.5f, 0.46f),
                new Kind(Direction.NORTH, Items.IRON_HORSE_ARMOR, "model_part", 0.5f, 1.3f, 0.56f, 0.9085f)};
        for (int i = 0; i < kinds.length; i++) {
            Kind k = kinds[i];
            Block block = stands()[i];
            // Each kind gets its own column, x from -2 to 2, on the z = -2 row.
            BlockPos pos = new BlockPos(i - 2, 64, -2);
            String name = "Stand " + i;
            // The stone below gives the placement a face to click: using its position with the
            // stand in hand puts the stand on top, at pos. Flag 3 updates neighbours and sends the
            // change to clients.
            host.server.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
            ItemStack named = new ItemStack(block);
            named.set(DataComponents.CUSTOM_NAME, Component.literal(name));
            host.hold(named);
            host.face(k.looking());
            host.use(pos.below());
            // Placing sets FACING to the opposite of the look direction, so the stand turns toward
            // the player; looking NORTH, for example, gives SOUTH.
            assertEquals(k.looking().getOpposite(), host.server.getBlockState(pos).getValue(GlassCloche.FACING), name);

            host.hold(new ItemStack(k.item()));
            // Using the stand with an item in hand opens its menu instead of placing the item
            // directly. The screen takes the stand's custom name as its title.
            host.use(pos);
            assertInstanceOf(SingleItemMenu.class, host.player.containerMenu);
            assertInstanceOf(SingleItemScreen.class, host.minecraft.screen);
            assertEquals(name, host.minecraft.screen.getTitle().getString());
            host.click(hotbar(1, host.player.getInventory().getSelectedSlot()), 0, ClickType.QUICK_MOVE);
            host.closeMenu();
            SingleItemDisplayBlockEntity server = onServer(pos);
            // The whole stack moved: the stand holds the item and the hand is empty.
            assertTrue(server.getItem(0).is(k.item()) && host.player.getMainHandItem().isEmpty(), name);
            // The client's copy holds the item too, so the change reached the client without a
            // reload.
            assertTrue(((SingleItemDisplayBlockEntity) onClient(pos)).getItem(0).is(k.item()), name);

            List<Submission> frame = host.render(pos).submissions;
            // Exactly one submission must appear, of the expected kind, and then its pose is
            // checked.
            assertEquals(List.of(k.drawn()), frame.stream().map(Submission::kind).toList(), name);
            assertPose(frame.get(0), k.pose());

            // A fresh block entity built by the block itself loads the server's saved tag, and
            // every value from values must survive the round trip.
            var loaded = (SingleItemDisplayBlockEntity) ((EntityBlock) block).newBlockEntity(pos, host.server.getBlockState(pos));
            loaded.loadWithComponents(TagValueInput.create(server.saveWithoutMetadata()));
            assertEquals(values(server), values(loaded), name);

            // Breaking the stand must drop its item as an entity at the stand's own position.
            host.breakBlock(pos);
            assertTrue(host.server.getEntities().stream().anyMatch(e -> e instanceof ItemEntity drop
                    && drop.getItem().is(k.item()) && drop.blockPosition().equals(pos)), name);
        }
    }

    @Test
    void firstFrameOfAFilledStandSendsItsDefaultsOnce() {
        BlockPos holder = new BlockPos(-2, 64, 2);
        host.place(holder, blockInit.OAK_VERTICAL_WALL_HOLDER.get(), Direction.SOUTH);
        fill(holder, new ItemStack(Items.DIAMOND_SWORD));
        List<?> sent = NetworkManager.sentPayloads();
        // Payloads sent before the render are counted so that only the render's own sends are
        // checked; the one at index before is the first sent after it.
        int before = sent.size();
        Submission sword = host.render(holder).ofKind("item").get(0);
        assertEquals(before + 1, sent.size());
        assertEquals(holder, ((SyncBlockEntityDataPacket) sent.get(before)).pos());
        for (SingleItemDisplayBlockEntity be : List.<SingleItemDisplayBlockEntity>of(onServer(holder), onClient(holder))) {
            // These are the defaults the wall holder picked for a sword, identical on server and
            // client: z degree 135, scale 58, y 42 and xz 50, with defaultValues cleared.
            assertEquals(List.of(135, 58, 42, 50, false), List.of(be.getZDegree(), be.getScale(), be.getY(), be.getXZ(), be.getDefaultValues()));
        }
        // The pose's y of 0.42 and scale of 0.58 are the stored y 42 and scale 58 divided by 100.
        assertPose(sword, 0.5f, 0.42f, 0.12f, 0.58f);
        // With defaultValues now false, a second render adds no payload.
        host.render(holder);
        assertEquals(before + 1, sent.size());

        BlockPos cloche = new BlockPos(-1, 64, 2);
        host.place(cloche, blockInit.GLASS_CLOCHE_WHITE.get(), Direction.SOUTH);
        fill(cloche, new ItemStack(Items.PLAYER_HEAD));
        // A player head in a cloche gets scale 75 on both sides, drawn as 0.75 at the block's
        // center.
        Submission head = host.render(cloche).ofKind("item").get(0);
        for (SingleItemDisplayBlockEntity be : List.<SingleItemDisplayBlockEntity>of(onServer(cloche), onClient(cloche))) {
            assertEquals(List.of(75, false), List.of(be.getScale(), be.getDefaultValues()));
        }
        assertPose(head, 0.5f, 0.5f, 0.5f, 0.75f);
    }

    @Test
    void horseArmorStandDrawsTheArmorModelWithAssetTextureAndLeatherTint() {
        ItemStack dyed = new ItemStack(Items.LEATHER_HORSE_ARMOR);
        dyed.set(DataComponents.DYED_COLOR, new DyedItemColor(0x123456));
        ItemStack noAsset = new ItemStack(Items.APPLE);
        // This apple is made equippable with no asset. The slot accepts it, as the check below
        // shows, but nothing is drawn for it.
        noAsset.set(DataComponents.EQUIPPABLE, new Equippable(Optional.empty()));
        ItemStack[] stacks = {new ItemStack(Items.LEATHER_HORSE_ARMOR), dyed, new ItemStack(Items.GOLDEN_HORSE_ARMOR), noAsset};
        // Expected asset names and tints exist for the first three stacks only; the fourth draws
        // nothing and skips these checks.
        String[] assets = {"leather", "leather", "gold"};
        // Undyed leather gets 0xFFA06540, dyed leather gets its dye 0x123456 with full alpha
        // added, and gold is left white.
        int[] tints = {0xFFA06540, 0xFF123456, 0xFFFFFFFF};
        for (int i = 0; i < stacks.length; i++) {
            // Row z = 3, x from -2 to 1.
            BlockPos pos = new BlockPos(i - 2, 64, 3);
            host.place(pos, blockInit.OAK_HORSE_ARMOR_STAND.get(), Direction.SOUTH);
            // copy() keeps stacks[i] as built for the item check on the next line.
            fill(pos, stacks[i].copy());
            assertTrue(((SingleItemDisplayBlockEntity) onClient(pos)).getItem(0).is(stacks[i].getItem()));
            var frame = host.render(pos);
            if (i == 3) {
                assertTrue(frame.submissions.isEmpty());
                continue;
            }
            assertEquals(1, frame.submissions.size());
            Submission armor = frame.ofKind("model_part").get(0);
            // The texture path is built from the asset name; gold, for example, gives
            // horse_body/gold.png.
            assertEquals("minecraft:textures/entity/equipment/horse_body/" + assets[i] + ".png", armor.texture().toString());
            assertEquals(tints[i], armor.color());
            // Placed looking SOUTH here, so z is 0.44, where the NORTH-looking stand in the first
            // test drew 0.56: 1 - 0.56 = 0.44.
            assertPose(armor, 0.5f, 1.3f, 0.44f, 0.9085f);
        }
    }

    @Test
    void crouchingWithTheHammerTogglesACloche() {
        BlockPos pos = new BlockPos(2, 64, 2);
        host.place(pos, blockInit.GLASS_CLOCHE_BLUE.get(), Direction.SOUTH);
        fill(pos, new ItemStack(Items.APPLE));
        host.hold(new ItemStack(itemInit.HAMMER.get()));
        // Crouching makes the hammer's use a toggle instead of opening the menu. The sound count
        // taken before the use lets skip look only at sounds from this use.
        host.crouch(true);
        int sounds = host.server.playedSounds().size();
        host.use(pos);
        // Crouch is released right away so that later uses act as plain clicks.
        host.crouch(false);
        // ANIMATED is set on both sides, the glass-break sound plays at the cloche with pitch 1.2,
        // and no screen opens.
        assertTrue(host.server.getBlockState(pos).getValue(GlassCloche.ANIMATED));
        assertTrue(host.client.getBlockState(pos).getValue(GlassCloche.ANIMATED));
        assertTrue(host.server.playedSounds().stream().skip(sounds)
                .anyMatch(s -> s.sound() == SoundEvents.GLASS_BREAK && s.pos().equals(pos) && s.pitch() == 1.2f));
        assertNull(host.minecraft.screen);

        Submission apple = host.render(pos).ofKind("item").get(0);
        assertTrue(((ItemStack) apple.subject()).is(Items.APPLE));
        Vector3f t = apple.pose().getTranslation(new Vector3f());
        // The tolerance is set just above the bob so that any point of its motion passes.
        assertArrayEquals(new float[] {0.5f, 0.5f, 0.5f}, new float[] {t.x, t.y, t.z}, 0.0501f); // bobs 0.05 about Y

        // A second crouched use turns ANIMATED back off.
        host.crouch(true);
        host.use(pos);
        host.crouch(false);
        assertFalse(host.client.getBlockState(pos).getValue(GlassCloche.ANIMATED));
    }

    @Test
    void standRules() {
        // An empty stand of each kind draws nothing and sends nothing.
        Block[] blocks = stands();
        // The payload count taken before the loop is compared after it, so no empty stand's render
        // may send a sync.
        int sent = NetworkManager.sentPayloads().size();
        for (int i = 0; i < blocks.length; i++) {
            BlockPos pos = new BlockPos(i - 2, 64, 1);
            host.place(pos, blocks[i], Direction.SOUTH);
            assertTrue(host.render(pos).submissions.isEmpty(), blocks[i].toString());
        }
        assertEquals(sent, NetworkManager.sentPayloads().size());

        // A sync packet for a block entity of another kind is left alone.
        BlockPos horse = new BlockPos(2, 64, 1);
        CompoundTag tag = new CompoundTag();
        tag.putInt("Scale", 10);
        tag.putBoolean("defaultValues", false);
        NetworkManager.sendToServer(new SyncBlockEntityDataPacket(horse, tag));
        SingleItemDisplayBlockEntity armorStand = onServer(horse);
        // Scale 50 and defaultValues true are unchanged, so the packet's values were not applied.
        assertEquals(List.of(50, true), List.of(armorStand.getScale(), armorStand.getDefaultValues()));

        // The horse armor stand refuses an item that is not armor, by shift-click or by placing it in the slot.
        host.hold(new ItemStack(Items.DIAMOND_SWORD));
        host.use(horse);
        // This is the held sword's menu index: one own slot, then 27 inventory slots, then the
        // hotbar.
        int hand = hotbar(1, host.player.getInventory().getSelectedSlot());
        host.click(hand, 0, ClickType.QUICK_MOVE);
        assertTrue(armorStand.getItem(0).isEmpty());
        // PICKUP takes the sword onto the cursor, and the next click tries to drop it into slot 0.
        // The last click puts it back in the hand before the menu closes.
        host.click(hand, 0, ClickType.PICKUP);
        host.click(0, 0, ClickType.PICKUP);
        assertTrue(armorStand.getItem(0).isEmpty());
        host.click(hand, 0, ClickType.PICKUP);
        host.closeMenu();

        // A wall holder with a plaque shows its item's name, cut to 20 characters.
        BlockPos[] holders = {new BlockPos(0, 64, 1), new BlockPos(1, 64, 1)};
        float[][] at = {{0.5f, 0.49f, 0.16f, 0.0025f}, {0.5f, 0.8125f, 0.1f, 0.003f}};
        for (int i = 0; i < holders.length; i++) {
            ItemStack named = new ItemStack(Items.STICK);
            named.set(DataComponents.CUSTOM_NAME, Component.literal("A name over twenty chars"));
            fill(holders[i], named);
            var state = host.server.getBlockState(holders[i]);
            // The plaque is switched on directly; each holder kind has its own PLAQUE property,
            // chosen by i.
            host.server.setBlock(holders[i], state.setValue(i == 0 ? HorizontalWallHolder.PLAQUE : VerticalWallHolder.PLAQUE, true), 3);
            Submission text = host.render(holders[i]).ofKind("text").get(0);
            // The 24-character name keeps its first 20 characters. The text starts at x -60 and is
            // drawn at a scale of 0.003 or less.
            assertEquals("A name over twenty c", text.subject());
            assertEquals(-60f, text.x());
            assertPose(text, at[i][0], at[i][1], at[i][2], at[i][3]);
        }
    }
}
