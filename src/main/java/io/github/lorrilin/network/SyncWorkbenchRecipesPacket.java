/*
 * Server-to-client packet that carries a list of workbench recipes. The list is encoded with a
 * count prefix, and each entry uses the recipe serializer's stream codec. When the packet arrives,
 * the decoded list is handed to WorkbenchClientRecipes.set on the client thread.
 */
package io.github.lorrilin.network;

import dev.architectury.networking.NetworkManager;

import io.github.lorrilin.recipe.WorkbenchClientRecipes;
import io.github.lorrilin.recipe.WorkbenchRecipe;
import io.github.lorrilin.recipe.WorkbenchRecipeSerializer;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SyncWorkbenchRecipesPacket(List<WorkbenchRecipe> recipes) implements CustomPacketPayload {

    public static final Type<SyncWorkbenchRecipesPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("fetzisdisplays", "sync_workbench_recipes")
    );

    /**
     * The codec is typed on RegistryFriendlyByteBuf to match the recipe serializer's stream codec
     * that it wraps.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncWorkbenchRecipesPacket> CODEC =
            StreamCodec.composite(
                    WorkbenchRecipeSerializer.STREAM_CODEC.apply(ByteBufCodecs.list()),
                    SyncWorkbenchRecipesPacket::recipes,
                    SyncWorkbenchRecipesPacket::new
            );

    public static void handle(SyncWorkbenchRecipesPacket packet, NetworkManager.PacketContext context) {
        // Queuing the call moves the update off the network thread that decoded the packet and
        // onto the client's main thread.
        context.queue(() -> WorkbenchClientRecipes.set(packet.recipes()));
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
