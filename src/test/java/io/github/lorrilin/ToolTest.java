/*
 * Tests the four scroll tools, in the order tweezer, magnifying glass, protractor and ruler,
 * through the host's client and server sides. The first use seeds each tool's custom data on the
 * client and sends one sync packet that the server stack then matches; crouch-scrolling changes a
 * stored value, wrapping or clamping, and leaves the hotbar alone; crouch-use applies the value to
 * a display's block entity on both sides with a sound, and render poses confirm the effect. The
 * displays helper builds a row of cloche, katana stand, wall holder and rack, each holding a
 * sword, and apply crouch-uses a tool and reports the flattened block-entity keys it changed.
 * Tooltips and the tweezer's error for a slot the rack lacks are checked too.
 */
package io.github.lorrilin;

import static org.junit.jupiter.api.Assertions.*;

import dev.architectury.networking.NetworkManager;

import io.github.lorrilin.entity.custom.RackBlockEntity;
import io.github.lorrilin.init.blockInit;
import io.github.lorrilin.init.itemInit;
import io.github.lorrilin.items.TweezerItem;
import io.github.lorrilin.network.SyncTagPacket;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level.PlayedSound;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ToolTest extends HostTest {
    @Test
    void firstUseOnTheClientSeedsEachToolAndSyncsTheServerStack() {
        // Seeded data per tool in tools() order: the tweezer gets slot 0, the magnifier only
        // first_use, the protractor the Z axis mode, and the ruler vertical, non-split mode on the
        // x axis.
        CompoundTag[] seeded = {tag("first_use", true, "scroll_slot", 0), tag("first_use", true), tag("first_use", true, "scroll_mode", "zAxis"),
                tag("first_use", true, "scroll_mode", "vertical", "xz_split_mode", false, "xz_axis", "x")};
        // The same list is read before and after each use, so it grows as payloads are sent.
        List<?> sent = NetworkManager.sentPayloads();
        for (int i = 0; i < 4; i++) {
            host.hold(new ItemStack(tools()[i]));
            int before = sent.size();
            host.use(new BlockPos(0, 63, 0));
            CompoundTag client = data(host.localPlayer.getMainHandItem());
            assertEquals(seeded[i], client);
            assertEquals(before + 1, sent.size()); // the server, already synced, sends nothing of its own
            // The one payload is a SyncTagPacket with the client's tag, and the server stack ends
            // up with the same data.
            assertEquals(client, ((SyncTagPacket) sent.get(before)).tag());
            assertEquals(client, data(host.player.getMainHandItem()));
        }
    }

    @Test
    void firstUseFromTheOffHandLeavesTheMainHandAloneOnBothSides() {
        // The sword stays in the main hand while each tool is put in both off hands, so any write
        // to the wrong hand shows.
        host.hold(new ItemStack(Items.DIAMOND_SWORD));
        ItemStack sword = host.localPlayer.getMainHandItem();
        for (Item tool : tools()) {
            host.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(tool));
            host.localPlayer.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(tool));
            // Calls the client game mode directly so that the use is made with the off hand rather
            // than through host.use.
            host.minecraft.gameMode.useItemOn(host.localPlayer, InteractionHand.OFF_HAND,
                    new BlockHitResult(new Vec3(0.5, 64, 0.5), Direction.UP, new BlockPos(0, 63, 0), false));
            assertSame(sword, host.localPlayer.getMainHandItem());
            assertFalse(host.player.getMainHandItem().has(DataComponents.CUSTOM_DATA));
            CompoundTag client = data(host.localPlayer.getItemInHand(InteractionHand.OFF_HAND));
            assertTrue(client.getBooleanOr("first_use", false));
            assertEquals(client, data(host.player.getItemInHand(InteractionHand.OFF_HAND)));
        }
    }

    @Test
    void crouchScrollingChangesEachToolOnBothSidesButNotTheHotbar() {
        // Each tool's key in tools() order; one notch up gives 1, and one up then one down comes
        // back to 1, while the crouching scroll never moves the selected hotbar slot from 0.
        String[] keys = {"scroll_slot", "scroll_scale", "scroll_angle", "scroll_y"};
        for (int i = 0; i < 4; i++) {
            host.hold(new ItemStack(tools()[i]));
            scroll(1);
            assertEquals(1, value(keys[i]));
            scroll(1);
            scroll(-1);
            assertEquals(1, value(keys[i]));
            assertEquals(0, hotbar());
        }
        // Without crouching the wheel moves the hotbar instead: one notch up goes from 0 to 8, one
        // down comes back, and the ruler's value stays at 1.
        host.minecraft.scrollMouse(0, 1);
        assertEquals(8, hotbar());
        host.minecraft.scrollMouse(0, -1);
        assertEquals(0, hotbar());
        assertEquals(1, value("scroll_y"));
    }

    @Test
    void scrollingWrapsTweezerAndProtractorAndClampsMagnifierAndRuler() {
        // The tweezer wraps over nine slots: 0 minus 1 gives 8, and 8 plus 1 gives 0.
        host.hold(new ItemStack(itemInit.TWEEZER.get()));
        scroll(-1);
        assertEquals(8, value("scroll_slot"));
        scroll(1);
        assertEquals(0, value("scroll_slot"));
        // The protractor wraps over 360 degrees: 0 minus 1 gives 359, plus 1 gives 0.
        host.hold(new ItemStack(itemInit.PROTRACTOR.get()));
        scroll(-1);
        assertEquals(359, value("scroll_angle"));
        scroll(1);
        assertEquals(0, value("scroll_angle"));
        // The magnifier clamps to 0 through 100: down from 0 stays 0, and 102 notches stop at 100.
        host.hold(new ItemStack(itemInit.MAGNIFYING_GLASS.get()));
        scroll(-1);
        assertEquals(0, value("scroll_scale"));
        scroll(102);
        assertEquals(100, value("scroll_scale"));
        // The ruler clamps to the same range: 99 plus 3 stops at 100, and 100 minus 102 stops at
        // 0.
        host.hold(tool(itemInit.RULER.get(), tag("scroll_y", 99)));
        scroll(3);
        assertEquals(100, value("scroll_y"));
        scroll(-102);
        assertEquals(0, value("scroll_y"));
    }

    @Test
    void magnifyingGlassScalesEachStandAndTheRacksActiveSlot() {
        BlockPos[] d = displays(-3);
        host.hold(new ItemStack(itemInit.MAGNIFYING_GLASS.get()));
        // 30 notches give a stored scale of 30, which the renderer shows as 0.3.
        scroll(30);
        for (int i = 0; i < 4; i++) {
            // The three stands change only Scale; on the rack the keys sit under Slot2 and
            // Customized is set too, as keys() builds them.
            assertEquals(keys(i, "Scale", "Customized"), apply(d[i], SoundEvents.SPYGLASS_USE));
            assertEquals(0.3f, pose(d[i]).getScale(new Vector3f()).x, 1e-4);
        }
    }

    @Test
    void protractorTurnsTheAxisOfItsModeOnEachStandAndTheRacksActiveSlot() {
        BlockPos[] d = displays(-2);
        host.hold(new ItemStack(itemInit.PROTRACTOR.get()));
        // A fresh protractor is in the Z axis mode, so 90 notches store an angle of 90 that
        // changes zDegree.
        scroll(90);
        for (int i = 0; i < 4; i++) {
            assertEquals(keys(i, "zDegree", "Customized"), apply(d[i], SoundEvents.ANVIL_HIT));
            // turned 90 degrees about Z, the item's X axis points up (at scale 0.5)
            Vector3f itemX = pose(d[i]).transformDirection(new Vector3f(1, 0, 0));
            assertEquals(0.5f, itemX.y, 1e-4);
            assertEquals(0f, itemX.x, 1e-4);
        }
    }

    @Test
    void rulerMovesEachStandAndTheRacksActiveSlot() {
        BlockPos[] d = displays(3);
        // Stored values are hundredths: scroll_xz 70 moves the item to x 0.7 and scroll_y 20 to y
        // 0.2, while scroll_x and scroll_z are not used in combined mode.
        host.hold(tool(itemInit.RULER.get(), tag("scroll_y", 20, "scroll_xz", 70, "scroll_x", 10, "scroll_z", 90)));
        for (int i = 0; i < 4; i++) {
            assertEquals(keys(i, "Y", "XZ", "Customized"), apply(d[i], SoundEvents.UI_STONECUTTER_TAKE_RESULT));
            Vector3f at = pose(d[i]).getTranslation(new Vector3f());
            assertEquals(0.7f, at.x, 1e-4);
            assertEquals(0.2f, at.y, 1e-4);
        }
    }

    @Test
    void rulerInSplitModeScrollsAndAppliesSeparateXAndZAndCombinedModeSwitchesBack() {
        BlockPos[] d = displays(2);
        // In split mode on the z axis only scroll_z moves, 89 to 90, leaving scroll_x at 10 and
        // scroll_xz at 70.
        host.hold(tool(itemInit.RULER.get(), tag("scroll_mode", "horizontal", "xz_split_mode", true, "xz_axis", "z", "scroll_y", 20,
                "scroll_x", 10, "scroll_z", 89, "scroll_xz", 70)));
        scroll(1);
        assertEquals(List.of(10, 90, 70), List.of(value("scroll_x"), value("scroll_z"), value("scroll_xz")));
        for (int i = 0; i < 4; i++) {
            // Applying in split mode stores the split flag and separate X and Z, so x becomes 0.1
            // and z 0.9.
            assertEquals(keys(i, "Y", "XZSplitMode", "X", "Z", "Customized"), apply(d[i], SoundEvents.UI_STONECUTTER_TAKE_RESULT));
            Vector3f at = pose(d[i]).getTranslation(new Vector3f());
            assertEquals(0.1f, at.x, 1e-4);
            assertEquals(i == 2 ? 0.92f : 0.9f, at.z, 1e-4); // the wall holder keeps its item at the wall
        }
        // A ruler back in combined mode scrolls scroll_xz, 69 to 70, and leaves separate values
        // alone.
        host.hold(tool(itemInit.RULER.get(), tag("scroll_mode", "horizontal", "scroll_y", 20, "scroll_xz", 69)));
        scroll(1);
        assertEquals(70, value("scroll_xz"));
        // Y is already 20 on that stand, so only the split flag and XZ change, giving the
        // translation (0.7, 0.2, 0.5).
        assertEquals(Set.of("XZSplitMode", "XZ"), apply(d[0], SoundEvents.UI_STONECUTTER_TAKE_RESULT));
        assertEquals(new Vector3f(0.7f, 0.2f, 0.5f), pose(d[0]).getTranslation(new Vector3f()));
    }

    @Test
    void protractorModeNamingNoAxisTurnsNothingButStillMarksTheRackSlot() {
        BlockPos cloche = new BlockPos(2, 64, -1), rack = new BlockPos(3, 64, -1);
        host.place(cloche, blockInit.GLASS_CLOCHE_RED.get(), Direction.NORTH);
        host.place(rack, blockInit.OAK_VERTICAL_RACK_C.get(), Direction.NORTH);
        // wAxis names no axis, so the cloche keeps every key.
        host.hold(tool(itemInit.PROTRACTOR.get(), tag("first_use", true, "scroll_mode", "wAxis", "scroll_angle", 45)));
        assertEquals(Set.of(), apply(cloche, SoundEvents.ANVIL_HIT));
        // The rack still marks its slot as customized; it is slot 0 because this rack's active
        // slot was never changed.
        assertEquals(Set.of("Slot0.Customized"), apply(rack, SoundEvents.ANVIL_HIT));
    }

    @Test
    void tweezerPastTheRackSizeShowsTheErrorAndLeavesTheRackAlone() {
        // The error text shows rack C has 5 slots, so slots 5 and 8 are both past its end.
        BlockPos rack = new BlockPos(3, 64, 1);
        host.place(rack, blockInit.OAK_VERTICAL_RACK_C.get(), Direction.WEST);
        host.hold(new ItemStack(itemInit.TWEEZER.get()));
        Map<String, String> before = flat(rack, false);
        int serverSounds = host.server.playedSounds().size();
        for (int slot : new int[] {5, 8}) {
            // Scrolls by the difference from the stored slot, so the tweezer lands exactly on the
            // wanted slot.
            scroll(slot - value("scroll_slot"));
            int clientSounds = host.client.playedSounds().size();
            host.crouch(true);
            host.use(rack);
            host.crouch(false);
            assertEquals(before, flat(rack, false));
            assertEquals(before, flat(rack, true));
            assertEquals(serverSounds, host.server.playedSounds().size());
            // The refusal is handled on the client alone: one VILLAGER_NO there, no server sound
            // and no block-entity change on either side.
            assertEquals(clientSounds + 1, host.client.playedSounds().size());
            assertEquals(SoundEvents.VILLAGER_NO, host.client.playedSounds().get(clientSounds).sound());
        }
        // The message is kept on the item class and only reaches the overlay after a client tick.
        assertEquals("This rack only has 5 slots", TweezerItem.errorMessage.getString());
        host.minecraft.tick();
        assertEquals("This rack only has 5 slots", host.minecraft.gui.getOverlayMessage().getString());
    }

    @Test
    void tooltipsShowTheShiftHintOrTheExplanationAndStoredValues() {
        // Tooltip values show the stored numbers for people: slot 2 as slot 3, and ruler
        // hundredths as 0.7, 0.1, 0.9 and 0.25.
        ItemStack[] tools = {tool(itemInit.TWEEZER.get(), tag("scroll_slot", 2)), tool(itemInit.MAGNIFYING_GLASS.get(), tag("scroll_scale", 30)),
                tool(itemInit.PROTRACTOR.get(), tag("scroll_mode", "xAxis", "scroll_angle", 45)),
                tool(itemInit.RULER.get(), tag("scroll_mode", "horizontal", "xz_split_mode", true, "xz_axis", "z", "scroll_xz", 70, "scroll_x", 10, "scroll_z", 90, "scroll_y", 25))};
        String[] shifted = {"Crouch + mouse wheel changes the slot, crouch + use on a rack makes it the active slot||Selected slot: 3",
                "Crouch + mouse wheel changes the scale, crouch + use on a display applies it||Scale: 30",
                "Crouch + use on a display to rotate it by the angle on the chosen axis||Axis: X Axis|Angle: 45°",
                "Crouch + use on a display to move it by the stored offsets||Mode: Horizontal|Separate X/Z offsets: On|Current axis: Z"
                        + "|Horizontal offset: 0.7|X offset: 0.1|Z offset: 0.9|Vertical offset: 0.25"};
        // The finally releases Shift even when an assertion fails, so later tests do not see it
        // held.
        try {
            for (int i = 0; i < 4; i++) {
                host.minecraft.setShiftDown(false);
                assertEquals("Hold Shift for more info", tooltip(tools[i]));
                host.minecraft.setShiftDown(true);
                assertEquals("How to use:||" + shifted[i], tooltip(tools[i]));
            }
        } finally {
            host.minecraft.setShiftDown(false);
        }
    }

    /** Cloche, katana stand, wall holder and rack C in row z, facing south, each with a sword (the rack in slot 2, made active by the tweezer). */
    private static BlockPos[] displays(int z) {
        // Displays stand at x -3 to 0 in row z, in the order keys() and the index checks elsewhere
        // expect, with the rack last.
        Block[] blocks = {blockInit.GLASS_CLOCHE_RED.get(), blockInit.KATANA_STAND_OAK.get(), blockInit.OAK_HORIZONTAL_WALL_HOLDER.get(),
                blockInit.OAK_VERTICAL_RACK_C.get()};
        BlockPos[] pos = new BlockPos[4];
        for (int i = 0; i < 4; i++) {
            pos[i] = new BlockPos(i - 3, 64, z);
            host.place(pos[i], blocks[i], Direction.NORTH);
            host.hold(new ItemStack(Items.DIAMOND_SWORD));
            host.use(pos[i]);
            // Moves the sword out of the player's hotbar in the open menu into slot 0, or slot 2
            // on the rack, then closes the menu.
            host.click(hotbar(i < 3 ? 1 : 5, 0), 0, ClickType.PICKUP);
            host.click(i < 3 ? 0 : 2, 0, ClickType.PICKUP);
            host.closeMenu();
            host.render(pos[i]); // settles the defaults the renderer asks for
        }
        host.hold(new ItemStack(itemInit.TWEEZER.get()));
        // Two notches set the tweezer to slot 2, and applying it to the rack changes only
        // ActiveSlot, which the client block entity must also show.
        scroll(2);
        assertEquals(Set.of("ActiveSlot"), apply(pos[3], SoundEvents.ITEM_PICKUP));
        assertEquals(2, ((RackBlockEntity) onClient(pos[3])).getActiveSlot());
        return pos;
    }

    /** Crouch-uses the held tool on pos, checks its sound and the client block entity; returns the keys it changed. */
    private static Set<String> apply(BlockPos pos, SoundEvent sound) {
        Map<String, String> before = flat(pos, false);
        host.crouch(true);
        host.use(pos);
        host.crouch(false);
        // The newest server sound must be the expected one and be played at this block.
        PlayedSound played = host.server.playedSounds().get(host.server.playedSounds().size() - 1);
        assertEquals(List.of(sound, pos), List.of(played.sound(), played.pos()));
        Map<String, String> after = flat(pos, false);
        // The client block entity must match the server's after the use, so every apply also
        // checks the sync.
        assertEquals(after, flat(pos, true));
        Set<String> changed = new HashSet<>(after.keySet());
        // Keeps keys whose value is new or changed; a key that the use removed is not reported.
        changed.removeIf(k -> after.get(k).equals(before.get(k)));
        return changed;
    }

    private static int hotbar() {
        return host.localPlayer.getInventory().getSelectedSlot();
    }

    private static Item[] tools() {
        return new Item[] {itemInit.TWEEZER.get(), itemInit.MAGNIFYING_GLASS.get(), itemInit.PROTRACTOR.get(), itemInit.RULER.get()};
    }

    private static Set<String> keys(int display, String... names) {
        Set<String> keys = new HashSet<>();
        // Customized is expected only on the rack, and the rack's keys are prefixed with Slot2
        // because displays() made that slot active.
        for (String n : names) if (display == 3 || !n.equals("Customized")) keys.add(display == 3 ? "Slot2." + n : n);
        return keys;
    }

    private static Map<String, String> flat(BlockPos pos, boolean client) {
        // Saves the block entity without metadata and flattens it, so server and client copies
        // compare as plain string maps.
        return flat((client ? onClient(pos) : onServer(pos)).saveWithoutMetadata(), "", new TreeMap<>());
    }

    private static Map<String, String> flat(CompoundTag tag, String prefix, Map<String, String> out) {
        for (String k : tag.keySet()) {
            // Nested compounds become dotted paths such as Slot2.Scale, and other tags are
            // compared by their text form.
            if (tag.get(k) instanceof CompoundTag c) flat(c, prefix + k + ".", out);
            else out.put(prefix + k, tag.get(k).toString());
        }
        return out;
    }

    private static Matrix4f pose(BlockPos pos) {
        // Takes the first item drawn in a fresh render of the block and throws if no item was
        // drawn.
        return host.render(pos).submissions.stream().filter(s -> s.kind().equals("item")).findFirst().orElseThrow().pose();
    }

    /** Turns the mouse wheel n notches while crouching. */
    private static void scroll(int n) {
        host.crouch(true);
        // One wheel call per notch, signed by n; with n of 0 only the crouch is toggled.
        for (int i = 0; i < Math.abs(n); i++) host.minecraft.scrollMouse(0, Integer.signum(n));
        host.crouch(false);
    }

    /** The held tool's value on the client, checked against the server's stack. */
    private static int value(String key) {
        CompoundTag client = data(host.localPlayer.getMainHandItem());
        assertEquals(client, data(host.player.getMainHandItem()));
        // A missing key reads as 0, after the server stack has been checked against the client's.
        return client.getIntOr(key, 0);
    }

    private static CompoundTag data(ItemStack stack) {
        // A stack with no custom data gives an empty tag.
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    private static ItemStack tool(Item item, CompoundTag data) {
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
        return stack;
    }

    /** Custom data as a player would give a tool: key, value, key, value... */
    private static CompoundTag tag(Object... kv) {
        CompoundTag tag = new CompoundTag();
        // Arguments must come in key and value pairs; values other than Integer or Boolean are
        // cast to String.
        for (int i = 0; i < kv.length; i += 2) {
            String key = (String) kv[i];
            if (kv[i + 1] instanceof Integer n) tag.putInt(key, n);
            else if (kv[i + 1] instanceof Boolean b) tag.putBoolean(key, b);
            else tag.putString(key, (String) kv[i + 1]);
        }
        return tag;
    }

    private static String tooltip(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        // Collects each tooltip line's text, and the join makes an empty line show as two bars in
        // a row.
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, c -> lines.add(c.getString()),
                TooltipFlag.NORMAL);
        return String.join("|", lines);
    }
}
