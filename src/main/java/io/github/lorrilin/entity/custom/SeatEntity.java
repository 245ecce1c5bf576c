/*
 * Spawns a seat entity on a block so a player can sit on it. create runs only on the server: it
 * skips spawning if a seat for that block already exists, and it discards the new seat if the
 * player cannot start riding. tick removes the seat once it has no passengers or its block is
 * empty, then notifies neighbours of an output-signal change. When the rider gets off, they are
 * placed on top of the block's collision shape. The rider's yaw is held within 120 degrees of the
 * seat's facing.
 */
package io.github.lorrilin.entity.custom;

import io.github.lorrilin.init.entityInit;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SeatEntity extends Entity {
    /**
     * Stays null for seats loaded from disk, so read it only through source().
     */
    private BlockPos sourcePos;

    public SeatEntity(Level level) {
        super(entityInit.SEAT.get(), level);
        this.noPhysics = true;
    }

    private SeatEntity(Level level, BlockPos pos, double yOffset, double sittingDepth, Direction direction) {
        this(level);
        this.sourcePos = pos;
        // The seat faces away from the given direction and sits sittingDepth from the block centre
        // toward that facing. For example, with NORTH and depth 0.2, it faces SOUTH at z = pos.z +
        // 0.7.
        Direction lookDirection = direction.getOpposite();
        this.setPos(
                pos.getX() + 0.5D + lookDirection.getStepX() * sittingDepth,
                pos.getY() + yOffset,
                pos.getZ() + 0.5D + lookDirection.getStepZ() * sittingDepth
        );
        this.setRot(lookDirection.toYRot(), 0F);
    }

    public static InteractionResult create(Level level, BlockPos pos, double yOffset, double sittingDepth, Player player, Direction direction) {
        // The client reports success without spawning anything; the server does the spawning.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        // The search box is the block grown by one block up and down. Matches are filtered by
        // source block, so a seat counts only if it belongs to pos.
        AABB area = new AABB(pos).inflate(0.0D, 1.0D, 0.0D);
        List<SeatEntity> seats = level.getEntitiesOfClass(
                SeatEntity.class,
                area,
                seat -> pos.equals(seat.source())
        );

        // If a seat for this block already exists, the call reports success without seating the
        // player.
        if (!seats.isEmpty()) {
            return InteractionResult.SUCCESS;
        }

        SeatEntity seat = new SeatEntity(level, pos, yOffset, sittingDepth, direction);
        level.addFreshEntity(seat);
        // If riding fails, the fresh seat is discarded so that no empty seat is left behind.
        if (!player.startRiding(seat, true, true)) {
            seat.remove(RemovalReason.DISCARDED);
            return InteractionResult.PASS;
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * The block the seat belongs to. sourcePos is not saved, so a seat loaded from disk falls back
     * to its own block position.
     */
    private BlockPos source() {
        return sourcePos != null ? sourcePos : this.blockPosition();
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.level().isClientSide()) {
            BlockPos source = source();
            // The seat is removed as soon as its rider leaves or the source block becomes empty.
            if (this.getPassengers().isEmpty() || this.level().isEmptyBlock(source)) {
                this.remove(RemovalReason.DISCARDED);
                // This notifies neighbouring blocks of an output-signal change at the source block
                // after the seat is removed.
                this.level().updateNeighbourForOutputSignal(source, this.level().getBlockState(source).getBlock());
            }
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // The seat defines no synched data fields.
        builder.build();
    }

    /**
     * Nothing is read or written, which is why sourcePos does not survive a reload.
     */
    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource damageSource, float amount) {
        // Returning false means the seat takes no damage.
        return false;
    }

    @Override
    protected boolean canRide(Entity vehicle) {
        return true;
    }

    @Override
    public Vec3 getDismountLocationForPassenger(LivingEntity livingEntity) {
        BlockPos source = source();
        VoxelShape shape = this.level().getBlockState(source).getCollisionShape(this.level(), source);
        if (shape.isEmpty()) {
            return super.getDismountLocationForPassenger(livingEntity);
        }

        // The rider keeps the seat's X and Z and stands on top of the shape. For example, a shape
        // whose top is 0.5 puts them at source.y + 0.5.
        return new Vec3(this.getX(), source.getY() + shape.max(Direction.Axis.Y), this.getZ());
    }

    @Override
    protected void addPassenger(Entity passenger) {
        super.addPassenger(passenger);
        // The passenger faces the seat's direction when mounting.
        passenger.setYRot(this.getYRot());
    }

    @Override
    public void positionRider(Entity passenger, MoveFunction moveFunction) {
        super.positionRider(passenger, moveFunction);
        clampYaw(passenger);
    }

    @Override
    public void onPassengerTurned(Entity passenger) {
        clampYaw(passenger);
    }

    private void clampYaw(Entity passenger) {
        passenger.setYBodyRot(this.getYRot());
        float relativeYaw = Mth.wrapDegrees(passenger.getYRot() - this.getYRot());
        float clampedYaw = Mth.clamp(relativeYaw, -120F, 120F);
        // Both the previous and the current yaw move by the same correction, so no jump is
        // interpolated. For example, with seat yaw 0 and passenger yaw 150, the relative yaw 150
        // is clamped to 120, and both values shift by -30.
        passenger.yRotO += clampedYaw - relativeYaw;
        passenger.setYRot(passenger.getYRot() + clampedYaw - relativeYaw);
        passenger.setYHeadRot(passenger.getYRot());
    }

}
