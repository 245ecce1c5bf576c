/*
 * Exercises the seat entity that displays hand out and the mod's creative tab, all through the
 * shared host from HostTest, whose server and client levels, players and tick drive each step. The
 * seat tests check where a seat is put and how it faces, that it takes one rider, that it is only
 * spawned on the server, where the rider is set down, how it moves between displays, what happens
 * when its block goes, and how far the rider may turn. The tab tests check the tab's entry order
 * and visibility, and the filler pads that end a row. After each test the player is made to leave
 * any seat and the host ticks, so no test starts seated.
 */
package io.github.lorrilin;

import static org.junit.jupiter.api.Assertions.*;

import io.github.lorrilin.entity.custom.SeatEntity;
import io.github.lorrilin.init.blockInit;
import io.github.lorrilin.init.creativeBannerInit;
import io.github.lorrilin.init.itemInit;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTab.TabVisibility;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SeatAndTabTest extends HostTest {

    /**
     * Looks in the block's box grown by one block up and down, so a seat raised above the block's
     * top is still found.
     */
    private static List<SeatEntity> seatsAt(BlockPos pos) {
        return host.server.getEntitiesOfClass(SeatEntity.class, new AABB(pos).inflate(0, 1, 0), s -> true);
    }

    @AfterEach
    void leaveAnySeat() {
        // A test that fails while seated would otherwise leave the player riding into the next
        // test; the tick lets the emptied seat remove itself.
        host.player.stopRiding();
        host.tick();
    }

    @Test
    void seatTakesThePlayerOnceAndSetsHimDownOnTopOfTheBlock() {
        BlockPos pos = new BlockPos(2, 64, -2);
        host.place(pos, blockInit.KATANA_STAND_OAK.get(), Direction.SOUTH);

        // For pos (2, 64, -2) with offsets 0.3 and 0.2, the seat is expected at (2.3, 64.3, -1.5),
        // facing WEST, the opposite of the EAST argument, and the rider is turned to match.
        assertEquals(InteractionResult.SUCCESS, SeatEntity.create(host.server, pos, 0.3, 0.2, host.player, Direction.EAST));
        SeatEntity seat = assertInstanceOf(SeatEntity.class, host.player.getVehicle());
        assertEquals("fetzisdisplays:seat", BuiltInRegistries.ENTITY_TYPE.getKey(seat.getType()).toString());
        assertEquals(2.3, seat.getX(), 1e-6);
        assertEquals(64.3, seat.getY(), 1e-6);
        assertEquals(-1.5, seat.getZ(), 1e-6);
        assertEquals(Direction.WEST.toYRot(), seat.getYRot());
        assertEquals(Direction.WEST.toYRot(), host.player.getYRot());

        // A second player gets no ride on a taken seat, and no second seat is spawned for him.
        ServerPlayer alex = new ServerPlayer(host.server, "Alex");
        SeatEntity.create(host.server, pos, 0.3, 0.2, alex, Direction.EAST);
        assertNull(alex.getVehicle());
        assertEquals(List.of(seat), seatsAt(pos));
        // On the client level create still answers SUCCESS, but it mounts nobody and spawns no
        // seat there.
        assertEquals(InteractionResult.SUCCESS, SeatEntity.create(host.client, pos, 0.3, 0.2, host.localPlayer, Direction.EAST));
        assertNull(host.localPlayer.getVehicle());
        assertTrue(host.client.getEntities().stream().noneMatch(SeatEntity.class::isInstance));

        host.player.stopRiding();
        // The stand's collision top is below a full block, so the dismounted player must stand at
        // 64 plus that height rather than at 65.
        double top = host.server.getBlockState(pos).getCollisionShape(host.server, pos).max(Direction.Axis.Y);
        assertTrue(top < 1);
        assertEquals(64 + top, host.player.getY(), 1e-6);
        // The seat is only gone after a tick, which is why removal is checked after it.
        host.tick();
        assertTrue(seat.isRemoved());
        assertEquals(List.of(), seatsAt(pos));
    }

    @Test
    void sittingDownAtAnotherDisplayMovesTheRiderAndTheOldSeatLeaves() {
        BlockPos first = new BlockPos(4, 64, -2), second = new BlockPos(6, 64, -2);
        host.place(first, blockInit.KATANA_STAND_OAK.get(), Direction.SOUTH);
        host.place(second, blockInit.KATANA_STAND_OAK.get(), Direction.SOUTH);
        SeatEntity.create(host.server, first, 0.3, 0, host.player, Direction.SOUTH);

        // Sitting at the second stand while riding the first moves the player to the centre of
        // block x 6, that is 6.5, on a seat found there.
        assertEquals(InteractionResult.SUCCESS, SeatEntity.create(host.server, second, 0.3, 0, host.player, Direction.SOUTH));
        assertEquals(List.of(host.player.getVehicle()), seatsAt(second));
        assertEquals(6.5, host.player.getX(), 1e-6);
        host.tick();
        // The old seat is only cleared after the tick.
        assertEquals(List.of(), seatsAt(first));
    }

    @Test
    void seatWhoseBlockIsGoneRemovesItselfAndItsRider() {
        BlockPos pos = new BlockPos(-2, 64, -2);
        host.place(pos, blockInit.KATANA_STAND_OAK.get(), Direction.SOUTH);
        SeatEntity.create(host.server, pos, 0.3, 0, host.player, Direction.SOUTH);
        // The tick runs one seat update while its block still stands, so the rider is kept.
        host.tick();
        assertNotNull(host.player.getVehicle());

        // Once the block is gone, one tick removes the seat and drops its rider.
        host.breakBlock(pos);
        host.tick();
        assertNull(host.player.getVehicle());
        assertEquals(List.of(), seatsAt(pos));
    }

    @Test
    void riderYawStaysWithin120DegreesOfTheSeat() {
        BlockPos pos = new BlockPos(0, 64, -2);
        host.place(pos, blockInit.KATANA_STAND_OAK.get(), Direction.SOUTH);
        // Facing NORTH gives a seat yaw of 0, again the opposite of the given side.
        SeatEntity.create(host.server, pos, 0.3, 0, host.player, Direction.NORTH);
        assertEquals(0f, host.player.getVehicle().getYRot());

        // The expected values fit a yaw change equal to the argument: 0 plus 150 stops at 120, 120
        // minus 100 is 20, and 20 minus 170 would be -150 but is held at -120.
        host.player.turn(150, 0);
        assertEquals(120f, host.player.getYRot(), 1e-4);
        host.player.turn(-100, 0);
        assertEquals(20f, host.player.getYRot(), 1e-4);
        host.player.turn(-170, 0);
        assertEquals(-120f, host.player.getYRot(), 1e-4);
        // The limit still holds after a tick, not just right after turning.
        host.tick();
        assertEquals(-120f, host.player.getYRot(), 1e-4);
    }

    @Test
    void creativeTabListsBannersBlocksPadsAndTools() {
        // Looks the tab up by its registry id, so the check covers its registration as well as its
        // content.
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("fetzisdisplays", "fetzisdisplays_tab"));
        assertEquals("Fetzis Displays", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(blockInit.GLASS_CLOCHE_RED.get().asItem()));

        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<CreativeModeTab.Entry> entries = tab.getEntries();
        // 140 entries are 9 block banners, 113 blocks, 4 pads, 9 item banners and 5 tools; 9 plus
        // 113 is 122, and 4 pads bring it to 126, a full row of 9.
        assertEquals(140, entries.size());
        List<Object> expected = new ArrayList<>();
        for (int i = 0; i < 9; i++) expected.add(creativeBannerInit.BLOCKS_BANNER.get());
        blockInit.BlockList.forEach(b -> expected.add(b.get().asItem()));
        for (int i = 0; i < 4; i++) expected.add(creativeBannerInit.CREATIVE_PAD.get());
        for (int i = 0; i < 9; i++) expected.add(creativeBannerInit.ITEMS_BANNER.get());
        itemInit.ItemList.forEach(t -> expected.add(t.get()));
        assertEquals(expected, entries.stream().map(e -> (Object) e.stack().getItem()).toList());

        for (int i = 0; i < entries.size(); i++) {
            // Entries 0 to 8 are the first banner row, and 122 to 134 are the 4 pads plus the 9
            // item banners; only these stay out of search.
            boolean filler = i < 9 || (i >= 122 && i < 135);
            assertEquals(filler ? TabVisibility.PARENT_TAB_ONLY : TabVisibility.PARENT_AND_SEARCH_TABS, entries.get(i).visibility(), "entry " + i);
        }
    }

    @Test
    void padsFillOnlyAnUnfinishedRowAndStayDistinctAcrossCalls() {
        // 0 and 18 are already whole rows of 9, so nothing is added.
        assertEquals(List.of(), creativeBannerInit.padToNextRow(0));
        assertEquals(List.of(), creativeBannerInit.padToNextRow(18));

        // 16 needs 2 pads to reach 18 and 7 needs 2 to reach 9, so the two calls give 4.
        List<ItemStack> pads = new ArrayList<>(creativeBannerInit.padToNextRow(16));
        pads.addAll(creativeBannerInit.padToNextRow(7));
        assertEquals(4, pads.size());
        for (int i = 0; i < pads.size(); i++) {
            for (int j = i + 1; j < pads.size(); j++) {
                // Every pair must differ in item or components, even for pads from separate calls.
                assertFalse(ItemStack.isSameItemSameComponents(pads.get(i), pads.get(j)), "pads " + i + " and " + j);
            }
        }
    }
}
