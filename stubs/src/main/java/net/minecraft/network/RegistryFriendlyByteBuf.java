// Stand-in for Minecraft's RegistryFriendlyByteBuf (net.minecraft.network): a buffer that may refer to registry entries.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    /**
     * Holds no RegistryAccess, unlike Minecraft's.
     */
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
