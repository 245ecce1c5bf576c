// Stand-in for Minecraft's MultiPlayerGameMode (net.minecraft.client.multiplayer): the client's actions, run locally and on the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** A right click on a block: the client runs the rule first, then the server does with its own stack. */
    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        InteractionResult result = ServerPlayerGameMode.useItemOn(player, minecraft.level, player.getItemInHand(hand), hand, hit);
        ServerPlayer server = player.server;
        server.setShiftKeyDown(player.isShiftKeyDown());
        server.setYRot(player.getYRot());
        ServerPlayerGameMode.useItemOn(server, server.level(), server.getItemInHand(hand), hand, hit);
        return result;
    }

    /** Breaks a block on the server; the client sees it through the block update. */
    public void destroyBlock(BlockPos pos) {
        minecraft.player.server.level().destroyBlock(pos, true);
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType, LocalPlayer player) {
        ServerPlayer server = player.server;
        if (server.containerMenu != null && server.containerMenu.containerId == containerId) {
            // Only the server's menu runs the click. Minecraft runs it on the client's menu first,
            // then sends it to the server.
            server.containerMenu.clicked(slotId, button, clickType, server);
        }
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer server = minecraft.player.server;
        if (server.containerMenu != null && server.containerMenu.containerId == containerId
                && server.containerMenu.clickMenuButton(server, buttonId)) {
            server.containerMenu.broadcastChanges();
        }
    }
}
