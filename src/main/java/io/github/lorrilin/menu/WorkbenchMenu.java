/*
 * A single-input crafting menu: the input item is matched against all workbench recipes, the
 * matches are kept in recipes, and a menu button index picks one, whose output the result slot
 * then shows. Each change to the one-slot input container runs its overridden setChanged, which
 * calls slotsChanged; that compares the input with lastInput and runs recalcRecipes, which keeps
 * selectedRecipeIndex in range and calls setupResultSlot. After these steps the input and result
 * are copied into the WorkbenchBlockEntity at the menu's position, and closing the menu clears
 * them there. Shift-click crafts repeatedly from the result slot and sends inventory items that
 * any recipe accepts into the input.
 */
package io.github.lorrilin.menu;

import com.google.common.collect.Lists;

import io.github.lorrilin.entity.custom.WorkbenchBlockEntity;
import io.github.lorrilin.init.blockInit;
import io.github.lorrilin.init.menuInit;
import io.github.lorrilin.recipe.WorkbenchClientRecipes;
import io.github.lorrilin.recipe.WorkbenchRecipe;
import io.github.lorrilin.recipe.WorkbenchRecipeType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class WorkbenchMenu extends AbstractContainerMenu {

    public static final int INPUT_SLOT  = 0;
    public static final int RESULT_SLOT = 1;

    /**
     * Menu slot indices follow the constructor's order: 2..28 are the 27 main-inventory slots,
     * 29..37 the hotbar; the END values are exclusive bounds for moveItemStackTo.
     */
    private static final int INV_START  = 2;
    private static final int INV_END    = 29;
    private static final int HOTBAR_START = 29;
    private static final int HOTBAR_END   = 38;

    private final ContainerLevelAccess access;
    /**
     * -1 means no recipe is selected; registered as a data slot so the server's value reaches the
     * client.
     */
    private final DataSlot selectedRecipeIndex = DataSlot.standalone();
    private final Level level;

    /**
     * Recipes matching the current input, in the order getAllWorkbenchRecipes returns them;
     * selectedRecipeIndex indexes into this list.
     */
    private List<WorkbenchRecipe> recipes = Lists.newArrayList();
    /**
     * Copy of the input as last seen by slotsChanged, compared with the current input stack before
     * recipes are recomputed.
     */
    private ItemStack lastInput = ItemStack.EMPTY;

    private final Slot inputSlot;
    private final Slot resultSlot;
    private final Container container;
    private final ResultContainer resultContainer = new ResultContainer();

    /**
     * Game tick of the last take sound, so several takes within one tick play it once.
     */
    private long lastSoundTime;
    /**
     * Starts as a no-op so setChanged can run before a listener is registered;
     * registerUpdateListener replaces it rather than adding one.
     */
    private Runnable slotUpdateListener = () -> {};

    public WorkbenchMenu(int containerId, Inventory playerInventory) {
        // With ContainerLevelAccess.NULL, the access.execute callbacks (take sound and
        // block-entity mirroring) do not run.
        this(containerId, playerInventory, ContainerLevelAccess.NULL);
    }

    public WorkbenchMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(menuInit.WORKBENCH_MENU.get(), containerId);
        this.access = access;
        this.level = playerInventory.player.level();

        // Calls slotsChanged before the listener, so the listener sees the rebuilt recipe list and
        // result.
        this.container = new SimpleContainer(1) {
            @Override
            public void setChanged() {
                super.setChanged();
                WorkbenchMenu.this.slotsChanged(this);
                slotUpdateListener.run();
            }
        };

        this.inputSlot = this.addSlot(new Slot(container, INPUT_SLOT, 20, 33));

        // The result slot takes no placed items; taking from it consumes input instead.
        this.resultSlot = this.addSlot(new Slot(resultContainer, RESULT_SLOT, 143, 33) {
            @Override
            public boolean mayPlace(ItemStack itemStack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack itemStack) {
                itemStack.onCraftedBy(player, itemStack.getCount());

                // Removes the selected recipe's amount, e.g. amount 4 from an input of 10 leaves
                // 6; without a valid selection one item is removed.
                if (isValidRecipeIndex(selectedRecipeIndex.get())) {
                    WorkbenchRecipe recipe = recipes.get(selectedRecipeIndex.get());
                    inputSlot.remove(recipe.getAmount());
                } else {
                    inputSlot.remove(1);
                }

                // Rebuilds the result for the remaining input, so the slot refills for the next
                // take.
                if (inputSlot.hasItem()) {
                    setupResultSlot();
                }

                // Runs only where access has a level and position, so the sound is played at the
                // block.
                access.execute((lvl, pos) -> {
                    long gameTime = lvl.getGameTime();
                    if (lastSoundTime != gameTime) {
                        lvl.playSound(null, pos, SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0F, 1.0F);
                        lastSoundTime = gameTime;
                    }
                });

                access.execute((lvl, pos) -> {
                    var be = lvl.getBlockEntity(pos);
                    if (be instanceof WorkbenchBlockEntity workbenchBE) {
                        workbenchBE.setInput(inputSlot.getItem());
                        workbenchBE.setResult(resultContainer.getItem(RESULT_SLOT));
                    }
                });

                super.onTake(player, itemStack);
            }
        });

        // Inventory indices 9..35 in three rows of 18-pixel spacing become menu slots 2..28, then
        // hotbar indices 0..8 become 29..37; reordering these loops breaks the INV_ and HOTBAR_
        // constants.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int k = 0; k < 9; k++) {
            this.addSlot(new Slot(playerInventory, k, 8 + k * 18, 142));
        }

        this.addDataSlot(selectedRecipeIndex);
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(this.access, player, blockInit.WORKBENCH.get());
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (isValidRecipeIndex(id)) {
            selectedRecipeIndex.set(id);
            setupResultSlot();
        }
        return true;
    }

    private boolean isValidRecipeIndex(int index) {
        return index >= 0 && index < recipes.size();
    }

    /**
     * The client reads WorkbenchClientRecipes; the server takes every recipe from its recipe
     * access whose type is WorkbenchRecipeType.INSTANCE and casts it.
     */
    private List<WorkbenchRecipe> getAllWorkbenchRecipes() {
        if (level.isClientSide()) {
            return WorkbenchClientRecipes.get();
        }
        return ((ServerLevel)level).recipeAccess().getRecipes()
                .stream()
                .filter(h -> h.value().getType() == WorkbenchRecipeType.INSTANCE)
                .map(h -> (WorkbenchRecipe) h.value())
                .toList();
    }

    @Override
    public void slotsChanged(Container container) {
        ItemStack input = this.inputSlot.getItem();
        if (!input.equals(this.lastInput)) {
            this.lastInput = input.copy();
            recalcRecipes(input);
        }

        // Mirrors the current input and result into the block entity after every container change.
        access.execute((lvl, pos) -> {
            var be = lvl.getBlockEntity(pos);
            if (be instanceof WorkbenchBlockEntity workbenchBE) {
                workbenchBE.setInput(inputSlot.getItem());
                workbenchBE.setResult(resultContainer.getItem(RESULT_SLOT));
            }
        });
    }

    /**
     * Empty input gives an empty list; otherwise every recipe whose matches accepts the input is
     * kept.
     */
    private void recalcRecipes(ItemStack input) {
        SingleRecipeInput singleInput = new SingleRecipeInput(input);
        int oldIndex = this.selectedRecipeIndex.get();
        List<WorkbenchRecipe> filtered = new ArrayList<>();

        if (!input.isEmpty()) {
            for (WorkbenchRecipe rec : getAllWorkbenchRecipes()) {
                if (rec.matches(singleInput, level)) {
                    filtered.add(rec);
                }
            }
        }

        this.recipes = filtered;

        // Keep the previous selection if still in range, otherwise clamp it
        if (filtered.isEmpty()) {
            this.selectedRecipeIndex.set(-1);
        } else if (oldIndex >= 0 && oldIndex < filtered.size()) {
            this.selectedRecipeIndex.set(oldIndex);
        } else {
            // Examples: old index 5 with 3 matches gives min(max(5, 0), 2) = 2; old -1 with any
            // matches gives 0.
            this.selectedRecipeIndex.set(Math.min(Math.max(oldIndex, 0), filtered.size() - 1));
        }

        setupResultSlot();
    }

    /**
     * Builds the selected recipe's output from the current input, or empties the slot;
     * broadcastChanges sends the result and index to the client before the block entity is
     * updated.
     */
    private void setupResultSlot() {
        if (isValidRecipeIndex(this.selectedRecipeIndex.get())) {
            var recipe = this.recipes.get(this.selectedRecipeIndex.get());
            ItemStack result = recipe.assemble(new SingleRecipeInput(this.inputSlot.getItem()));
            this.resultSlot.set(result);
        } else {
            this.resultSlot.set(ItemStack.EMPTY);
        }
        broadcastChanges();

        access.execute((lvl, pos) -> {
            var be = lvl.getBlockEntity(pos);
            if (be instanceof WorkbenchBlockEntity workbenchBE) {
                workbenchBE.setInput(inputSlot.getItem());
                workbenchBE.setResult(resultSlot.getItem());
            }
        });
    }

    public void registerUpdateListener(Runnable listener) {
        this.slotUpdateListener = listener;
    }

    /**
     * Returning EMPTY ends the shift-click loop; returning the copy reports that something moved.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        Slot slot = this.slots.get(slotIndex);
        if (slot == null || !slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack originalStack = slot.getItem();
        ItemStack resultCopy   = originalStack.copy();

        if (slotIndex == RESULT_SLOT) {
            if (!isValidRecipeIndex(selectedRecipeIndex.get())) {
                return ItemStack.EMPTY;
            }
            WorkbenchRecipe selectedRecipe = recipes.get(this.selectedRecipeIndex.get());
            int required = selectedRecipe.getAmount();

            // Craft repeatedly while enough input remains and the inventory has room
            while (this.inputSlot.getItem().getCount() >= required) {
                // Each pass crafts one output and removes required input, e.g. required 2 with 7
                // items gives 3 passes and leaves 1. Each removal runs the input container's
                // setChanged and rebuilds recipes, while this loop keeps the recipe picked at the
                // start.
                ItemStack crafted = selectedRecipe.assemble(new SingleRecipeInput(this.inputSlot.getItem()));
                if (!this.moveItemStackTo(crafted, INV_START, HOTBAR_END, true)) {
                    // EMPTY ends the shift-click loop, which would call this again forever.
                    return ItemStack.EMPTY;
                }
                // What did not fit of a crafted stack is dropped, so no crafted item is lost.
                if (!crafted.isEmpty()) {
                    player.drop(crafted, false);
                }
                this.inputSlot.remove(required);
                slot.onQuickCraft(crafted, resultCopy);
            }

        } else if (slotIndex == INPUT_SLOT) {
            // reverse is true, so the stack fills inventory slots from the hotbar end backwards.
            if (!this.moveItemStackTo(originalStack, INV_START, HOTBAR_END, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(originalStack, resultCopy);

        } else if (slotIndex >= INV_START) {

            boolean inputIsForWorkbenchRecipe = false;

            // Any item that some recipe's ingredient accepts, whatever the amount needed, goes to
            // the input; other items move between the main inventory and the hotbar.
            for (WorkbenchRecipe r : getAllWorkbenchRecipes()) {
                if (r.getIngredient().test(originalStack)) {
                    inputIsForWorkbenchRecipe = true;
                    break;
                }
            }

            if (inputIsForWorkbenchRecipe) {
                if (!this.moveItemStackTo(originalStack, INPUT_SLOT, INPUT_SLOT + 1, false)) {
                    return ItemStack.EMPTY;
                }

            } else if (slotIndex < HOTBAR_START) {
                if (!this.moveItemStackTo(originalStack, HOTBAR_START, HOTBAR_END, false)) {
                    return ItemStack.EMPTY;
                }
            } else {
                if (!this.moveItemStackTo(originalStack, INV_START, INV_END, false)) {
                    return ItemStack.EMPTY;
                }
            }
        }

        // Clears a fully moved slot; otherwise setChanged records the reduced count.
        if (originalStack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        broadcastChanges();
        return resultCopy;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // clearContainer gives the input back to the player; the result is removed without an
        // update, since it is rebuilt from the input.
        clearContainer(player, this.container);
        this.resultContainer.removeItemNoUpdate(RESULT_SLOT);

        access.execute((lvl, pos) -> {
            var be = lvl.getBlockEntity(pos);
            if (be instanceof WorkbenchBlockEntity workbenchBE) {
                workbenchBE.setInput(ItemStack.EMPTY);
                workbenchBE.setResult(ItemStack.EMPTY);
            }
        });
    }

    public List<WorkbenchRecipe> getRecipes() {
        return this.recipes;
    }

    public int getNumRecipes() {
        return this.recipes.size();
    }

    /**
     * True only with an input present and at least one matching recipe.
     */
    public boolean hasInputItem() {
        return this.inputSlot.hasItem() && !this.recipes.isEmpty();
    }

    public int getSelectedRecipeIndex() {
        return this.selectedRecipeIndex.get();
    }
}
