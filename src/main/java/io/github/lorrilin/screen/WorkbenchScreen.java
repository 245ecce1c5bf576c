package io.github.lorrilin.screen;

import io.github.lorrilin.menu.WorkbenchMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/**
 * Stonecutter-like screen: between the input and the result slot, one button per recipe the
 * input allows, 4 columns by 3 rows. No ingredient has more than 12 recipes (planks make 8), so
 * the grid does not scroll.
 */
public class WorkbenchScreen extends AbstractContainerScreen<WorkbenchMenu> {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("fetzisdisplays", "textures/gui/workbench.png");

    private static final int COLUMNS = 4;
    private static final int ROWS = 3;
    private static final int BUTTON_WIDTH = 16;
    private static final int BUTTON_HEIGHT = 18;

    /** Whether the buttons are shown: there is an input and some recipe takes it. */
    private boolean displayRecipes;

    public WorkbenchScreen(WorkbenchMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        menu.registerUpdateListener(this::containerChanged);
        containerChanged();
    }

    /**
     * Runs after the menu recomputed its recipes for a changed input, and once for the input the
     * menu already holds.
     */
    private void containerChanged() {
        // Checks only for an input; when no recipe takes it, endIndex is 0 and no button is drawn
        // or clickable.
        displayRecipes = menu.hasInputItem();
    }

    /** One past the last recipe index on screen. */
    private int endIndex() {
        // Capped at 12, so recipes past the grid are neither drawn nor clickable.
        return Math.min(menu.getNumRecipes(), ROWS * COLUMNS);
    }

    private int buttonX(int index) {
        // Index 5 is column 1, row 1: x leftPos + 68, y topPos + 32.
        return leftPos + 52 + index % COLUMNS * BUTTON_WIDTH;
    }

    private int buttonY(int index) {
        return topPos + 14 + index / COLUMNS * BUTTON_HEIGHT;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);
        if (!displayRecipes) {
            return;
        }
        for (int i = 0; i < endIndex(); i++) {
            int x = buttonX(i);
            int y = buttonY(i);
            if (i == menu.getSelectedRecipeIndex()) {
                // Half-transparent white marks the selected recipe's button.
                graphics.fill(x, y, x + BUTTON_WIDTH, y + BUTTON_HEIGHT, 0x80FFFFFF);
            }
            // The 16 high item is drawn 1 lower, which centres it in the 18 high button.
            graphics.renderItem(menu.getRecipes().get(i).getResult(), x, y + 1);
        }
    }

    /**
     * A button selects its recipe here at once and on the server through the button id, which
     * the menu reads as the recipe index.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (displayRecipes) {
            for (int i = 0; i < endIndex(); i++) {
                double x = mouseX - buttonX(i);
                double y = mouseY - buttonY(i);
                // Right and bottom edges are exclusive, so a click on a shared edge hits only one
                // button.
                if (x >= 0 && y >= 0 && x < BUTTON_WIDTH && y < BUTTON_HEIGHT) {
                    menu.clickMenuButton(minecraft.player, i);
                    minecraft.gameMode.handleInventoryButtonClick(menu.containerId, i);
                    return true;
                }
            }
        }
        // Clicks outside the buttons fall through to the normal slot handling.
        return super.mouseClicked(mouseX, mouseY, button);
    }
}
