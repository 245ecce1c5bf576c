// Stand-in for Minecraft's LivingEntity (net.minecraft.world.entity): hands and body/head rotation.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.network.syncher.SynchedEntityData;

public abstract class LivingEntity extends Entity {
    public float yBodyRot;
    public float yHeadRot;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public abstract ItemStack getItemInHand(InteractionHand hand);

    public abstract void setItemInHand(InteractionHand hand, ItemStack stack);

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    @Override public void setYBodyRot(float rot) { yBodyRot = rot; }
    @Override public void setYHeadRot(float rot) { yHeadRot = rot; }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { }
    @Override protected void readAdditionalSaveData(ValueInput input) { }
    @Override protected void addAdditionalSaveData(ValueOutput output) { }
    /**
     * Always false here, with no damage taken, whereas Minecraft's LivingEntity applies the damage
     * and reports whether it was taken.
     */
    @Override public boolean hurtServer(ServerLevel level, DamageSource damageSource, float amount) { return false; }
}
