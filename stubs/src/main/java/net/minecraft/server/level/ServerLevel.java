// Stand-in for Minecraft's ServerLevel (net.minecraft.server.level): the server world, synced to a client level.
package net.minecraft.server.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final RecipeManager recipes;
    /** The connected client's copy of this level, or null. */
    public ClientLevel client;

    public ServerLevel(RecipeManager recipes) {
        super(false);
        this.recipes = recipes;
    }

    public RecipeManager recipeAccess() {
        return recipes;
    }

    /** Sends the state and the block entity's update tag to the client level, as the block update packets do. */
    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // Applied at once; Minecraft queues it for the chunk's next broadcast.
        if (client == null) return;
        BlockEntity blockEntity = getBlockEntity(pos);
        client.applyBlockUpdate(pos, getBlockState(pos), blockEntity == null ? null : blockEntity.getUpdateTag());
    }
}
