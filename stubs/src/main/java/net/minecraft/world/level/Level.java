// Stand-in for Minecraft's Level (net.minecraft.world.level): block states, block entities, entities and sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    /**
     * Fixed seed, so each level draws the same sequence; Minecraft's level random is not fixed.
     */
    private final RandomSource random = RandomSource.create(0);
    private long gameTime;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public record PlayedSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public boolean isClientSide() { return clientSide; }
    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    /**
     * Every position counts as loaded and every interaction is allowed here; Minecraft checks
     * chunk loading and, on servers, spawn protection and the world border.
     */
    public boolean isLoaded(BlockPos pos) { return true; }
    public boolean mayInteract(Entity entity, BlockPos pos) { return true; }
    public List<PlayedSound> playedSounds() { return sounds; }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    /**
     * Replaces the state at pos. A new block drops the old block entity (its side effects run on the server), makes its own,
     * and runs the old block's removal hook; a new state of the same block keeps the block entity. Flag 2 updates clients.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        boolean blockChanged = old.getBlock() != state.getBlock();
        if (blockChanged) {
            BlockEntity oldEntity = blockEntities.remove(pos);
            if (oldEntity != null) {
                if (!clientSide) oldEntity.preRemoveSideEffects(pos, old);
                oldEntity.setRemoved();
            }
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (blockChanged && state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.newBlockEntity(pos, state);
            if (created != null) {
                created.setLevel(this);
                blockEntities.put(pos, created);
            }
        } else if (!blockChanged && blockEntities.containsKey(pos)) {
            blockEntities.get(pos).setBlockState(state);
        }
        if (blockChanged && !old.isAir() && !clientSide) Block.afterRemoval(old, (ServerLevel) this, pos);
        // This only reaches the empty sendBlockUpdated, and no neighbour is ever notified;
        // Minecraft sends the change to clients and runs neighbour and shape updates according to
        // the flags.
        if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** Breaks the block as a player would; with drop, what its loot table gives falls into the level. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (drop && !clientSide) {
            for (ItemStack stack : Block.getDrops(state, (ServerLevel) this)) addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
        }
        return removeBlock(pos, false);
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Sounds are only recorded for playedSounds(); Minecraft plays them to nearby players
        // other than except.
        sounds.add(new PlayedSound(except, pos, sound, source, volume, pitch));
    }

    // ── Entities ─────────────────────────────────────────────────────────────
    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        if (entity instanceof Player player) {
            players.add(player);
        } else {
            entities.add(entity);
        }
        return true;
    }

    public List<Entity> getEntities() {
        entities.removeIf(Entity::isRemoved);
        return List.copyOf(entities);
    }

    public List<? extends Player> players() {
        return players;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return getEntities().stream().filter(type::isInstance).map(type::cast)
                .filter(e -> box.contains(e.getX(), e.getY(), e.getZ()) && filter.test(e)).toList();
    }

    public Player getNearestPlayer(double x, double y, double z, double maxDistance, boolean creativePlayers) {
        // creativePlayers is ignored and spectators count; Minecraft skips spectators and, when
        // the flag is false, creative players too.
        return players.stream().filter(p -> maxDistance < 0 || p.position().distanceToSqr(x, y, z) <= maxDistance * maxDistance)
                .min(Comparator.comparingDouble(p -> p.position().distanceToSqr(x, y, z))).orElse(null);
    }

    /** One game tick: every entity ticks, riders follow their vehicles, removed entities leave. */
    public void tick() {
        gameTime++;
        for (Entity entity : getEntities()) {
            if (!entity.isRemoved()) entity.tick();
        }
        for (Entity entity : getEntities()) {
            for (Entity passenger : entity.getPassengers()) entity.positionRider(passenger);
        }
        entities.removeIf(Entity::isRemoved);
    }
}
