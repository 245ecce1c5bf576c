// Stand-in for Minecraft's CreativeModeTab (net.minecraft.world.item): a titled tab whose contents are built on demand.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class CreativeModeTab {
    private final Supplier<ItemStack> icon;
    private final Component title;
    private final DisplayItemsGenerator generator;
    private final List<Entry> entries = new ArrayList<>();

    private CreativeModeTab(Supplier<ItemStack> icon, Component title, DisplayItemsGenerator generator) {
        this.icon = icon;
        this.title = title;
        this.generator = generator;
    }

    /**
     * Row and column are ignored in this stub; Minecraft's builder keeps them as the tab's place
     * in the creative menu.
     */
    public static Builder builder(Row row, int column) {
        return new Builder();
    }

    public ItemStack getIconItem() { return icon.get(); }
    public Component getDisplayName() { return title; }
    public List<Entry> getEntries() { return entries; }

    /** Runs the tab's generator; the same stack (item and components) may not be added twice. */
    public void buildContents(ItemDisplayParameters parameters) {
        entries.clear();
        generator.accept(parameters, (stack, visibility) -> {
            if (entries.stream().anyMatch(e -> ItemStack.isSameItemSameComponents(e.stack(), stack))) {
                throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a creative tab");
            }
            entries.add(new Entry(stack, visibility));
        });
    }

    public record Entry(ItemStack stack, TabVisibility visibility) {
    }

    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    public enum Row { TOP, BOTTOM }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);

        default void accept(ItemLike item) {
            accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }

    public static final class Builder {
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private Component title = Component.empty();
        private DisplayItemsGenerator generator = (parameters, output) -> { };

        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder title(Component title) { this.title = title; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }

        public CreativeModeTab build() {
            return new CreativeModeTab(icon, title, generator);
        }
    }
}
