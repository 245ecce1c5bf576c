// Stand-in for Minecraft's Entity (net.minecraft.world.entity): position, rotation, riding and removal.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    public float yRotO;
    protected boolean noPhysics;
    private boolean shiftKeyDown;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private RemovalReason removalReason;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        defineSynchedData(new SynchedEntityData.Builder(this));
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(ValueInput input);

    protected abstract void addAdditionalSaveData(ValueOutput output);

    public abstract boolean hurtServer(ServerLevel level, DamageSource damageSource, float amount);

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    /**
     * Fixed at zero in this stub; Minecraft's Entity gives an eye height that follows its size and
     * pose.
     */
    public float getEyeHeight() { return 0f; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    protected void setRot(float yRot, float xRot) {
        this.yRot = yRot % 360f;
        this.xRot = xRot % 360f;
    }

    public void setYBodyRot(float rot) {
    }

    public void setYHeadRot(float rot) {
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean isCrouching() { return shiftKeyDown; }

    /** Turns the entity by a mouse movement (degrees) and lets its vehicle limit the turn. */
    public void turn(double yaw, double pitch) {
        // Unlike Minecraft's Entity, which scales yaw and pitch by 0.15 and adds those same deltas
        // to its old rotations, this stub turns by the raw degrees and copies yRot into yRotO.
        yRotO = yRot;
        yRot += (float) yaw;
        xRot = (float) Math.max(-90, Math.min(90, xRot + pitch));
        if (vehicle != null) vehicle.onPassengerTurned(this);
    }

    public void tick() {
    }

    // ── Riding ───────────────────────────────────────────────────────────────
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public Entity getVehicle() { return vehicle; }

    protected boolean canRide(Entity vehicle) {
        return !isShiftKeyDown();
    }

    protected boolean canAddPassenger(Entity passenger) {
        return passengers.isEmpty();
    }

    /** A rider that already sits on another vehicle leaves it first. */
    public boolean startRiding(Entity vehicle, boolean force, boolean sendEventAndTriggers) {
        if (vehicle == this || vehicle == this.vehicle || vehicle.isRemoved()) return false;
        if (!force && (!canRide(vehicle) || !vehicle.canAddPassenger(this))) return false;
        stopRiding();
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        vehicle.positionRider(this);
        return true;
    }

    /** Leaves the vehicle and stands where the vehicle puts its dismounting passengers. */
    public void stopRiding() {
        Entity old = vehicle;
        if (old == null) return;
        vehicle = null;
        old.removePassenger(this);
        Vec3 target = this instanceof LivingEntity living ? old.getDismountLocationForPassenger(living) : old.position();
        setPos(target.x(), target.y(), target.z());
    }

    protected void addPassenger(Entity passenger) {
        passengers.add(passenger);
    }

    protected void removePassenger(Entity passenger) {
        passengers.remove(passenger);
    }

    public void positionRider(Entity passenger) {
        positionRider(passenger, Entity::setPos);
    }

    public void positionRider(Entity passenger, MoveFunction moveFunction) {
        moveFunction.accept(passenger, x, y, z);
    }

    public void onPassengerTurned(Entity passenger) {
    }

    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        // Minecraft's Entity sets the rider at the top of its bounding box; this stub uses one
        // above the block row the vehicle stands in.
        return new Vec3(x, blockPosition().getY() + 1, z);
    }

    // ── Removal ──────────────────────────────────────────────────────────────
    public void remove(RemovalReason reason) {
        removalReason = reason;
        for (Entity passenger : getPassengers()) passenger.stopRiding();
        if (vehicle != null) stopRiding();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public enum RemovalReason { KILLED, DISCARDED }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }
}
