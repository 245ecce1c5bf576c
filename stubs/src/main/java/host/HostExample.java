// Stand-in host example: starts the mod as Fabric or NeoForge would, prints what it registered, then plays one job of each kind.
package host;

import java.util.stream.Collectors;

import io.github.lorrilin.entity.custom.SeatEntity;
import io.github.lorrilin.init.blockInit;
import io.github.lorrilin.init.itemInit;
import io.github.lorrilin.recipe.WorkbenchClientRecipes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class HostExample {
    private static final String MOD = "fetzisdisplays";

    public static void main(String[] args) throws Exception {
        String loader = args.length > 0 ? args[0] : "fabric";
        GameHost host = GameHost.start(loader);
        System.out.println("Started " + MOD + " as " + loader);
        System.out.println("blocks: " + count(BuiltInRegistries.BLOCK) + ", items: " + count(BuiltInRegistries.ITEM)
                + ", block-entity types: " + count(BuiltInRegistries.BLOCK_ENTITY_TYPE) + ", entity types: " + count(BuiltInRegistries.ENTITY_TYPE)
                + ", menu types: " + count(BuiltInRegistries.MENU));
        System.out.println("screens: " + BuiltInRegistries.MENU.values().stream().filter(t -> MenuScreens.getConstructor(t) != null).count()
                + ", renderers: " + (BuiltInRegistries.BLOCK_ENTITY_TYPE.values().stream().filter(t -> BlockEntityRenderers.getProvider(t) != null).count()
                + BuiltInRegistries.ENTITY_TYPE.values().stream().filter(t -> EntityRenderers.getProvider(t) != null).count())
                + ", recipes: " + host.server.recipeAccess().getRecipes().size());
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath(MOD, "fetzisdisplays_tab"));
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        System.out.println("creative tab \"" + tab.getDisplayName().getString() + "\" (" + tab.getEntries().size() + "): "
                + tab.getEntries().stream().map(e -> e.stack().getItem().toString().replace(MOD + ":", "")).collect(Collectors.joining(", ")));

        host.join("Steve");
        System.out.println("joined; workbench recipes on the client: " + WorkbenchClientRecipes.get().size());

        BlockPos cloche = new BlockPos(0, 64, 2);
        host.place(cloche, blockInit.GLASS_CLOCHE_RED.get(), Direction.SOUTH);
        host.hold(new ItemStack(Items.DIAMOND_SWORD));
        host.use(cloche);
        System.out.println("stand: placed " + host.server.getBlockState(cloche) + ", screen " + screenName(host));
        host.click(1 + 27, 0, ClickType.QUICK_MOVE);
        host.closeMenu();
        System.out.println("stand: server holds " + item(host.server.getBlockEntity(cloche), 0) + ", client holds " + item(host.client.getBlockEntity(cloche), 0)
                + ", frame " + kinds(host.render(cloche)));

        BlockPos rack = new BlockPos(2, 64, 2);
        host.place(rack, blockInit.OAK_VERTICAL_RACK_A.get(), Direction.SOUTH);
        host.player.getInventory().setItem(1, new ItemStack(Items.APPLE, 5));
        host.hold(new ItemStack(Items.STICK, 16));
        host.use(rack);
        host.click(8 + 27, 0, ClickType.QUICK_MOVE);
        host.click(8 + 27 + 1, 0, ClickType.PICKUP);
        host.click(1, 0, ClickType.PICKUP);
        host.closeMenu();
        System.out.println("rack: screen was filled, server holds " + item(host.server.getBlockEntity(rack), 0) + " and " + item(host.server.getBlockEntity(rack), 1)
                + ", client holds " + item(host.client.getBlockEntity(rack), 0) + " and " + item(host.client.getBlockEntity(rack), 1)
                + ", frame " + kinds(host.render(rack)));

        host.hold(new ItemStack(itemInit.MAGNIFYING_GLASS.get()));
        host.crouch(true);
        for (int i = 0; i < 3; i++) host.minecraft.scrollMouse(0, 1);
        host.use(cloche);
        host.crouch(false);
        System.out.println("tool: magnifying glass scrolled 3 up, server stack " + host.player.getMainHandItem().get(net.minecraft.core.component.DataComponents.CUSTOM_DATA)
                + ", cloche scale now " + scale(host.client.getBlockEntity(cloche)) + " on the client");

        BlockPos bench = new BlockPos(0, 64, -3);
        host.place(bench, blockInit.WORKBENCH.get(), Direction.SOUTH);
        host.hold(new ItemStack(Items.OAK_PLANKS, 5));
        host.use(bench);
        host.click(2 + 27, 0, ClickType.QUICK_MOVE);
        var screen = host.minecraft.screen;
        System.out.println("workbench: halves " + host.server.getBlockState(bench) + " and " + host.server.getBlockState(bench.relative(Direction.NORTH.getClockWise()))
                + ", screen " + screenName(host) + " lists " + ((io.github.lorrilin.menu.WorkbenchMenu) host.localPlayer.containerMenu).getNumRecipes() + " recipes");
        screen.mouseClicked(72 + 52 + 8, 37 + 14 + 9, 0);
        host.click(1, 0, ClickType.QUICK_MOVE);
        host.closeMenu();
        System.out.println("workbench: crafted " + countOf(host, blockInit.KATANA_STAND_OAK.get().asItem()) + " oak katana stands, planks back "
                + countOf(host, Items.OAK_PLANKS));

        SeatEntity.create(host.server, cloche, 0.5, 0.2, host.player, Direction.NORTH);
        System.out.println("seat: player rides a " + BuiltInRegistries.ENTITY_TYPE.getKey(host.player.getVehicle().getType()) + " at y " + host.player.getY());
        host.player.stopRiding();
        host.tick();
        System.out.println("seat: after dismount the level holds " + host.server.getEntitiesOfClass(SeatEntity.class,
                new net.minecraft.world.phys.AABB(cloche).inflate(1, 1, 1), s -> true).size() + " seats");
    }

    private static long count(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(MOD)).count();
    }

    private static String screenName(GameHost host) {
        return host.minecraft.screen == null ? "none" : host.minecraft.screen.getClass().getSimpleName();
    }

    private static String item(BlockEntity blockEntity, int slot) {
        return ((Container) blockEntity).getItem(slot).toString();
    }

    private static int scale(BlockEntity blockEntity) {
        return ((io.github.lorrilin.entity.custom.GlassClocheBlockEntity) blockEntity).getScale();
    }

    private static String kinds(SubmitNodeCollector frame) {
        return frame.submissions.stream().map(s -> s.kind() + " " + s.subject()).toList().toString();
    }

    private static int countOf(GameHost host, net.minecraft.world.item.Item item) {
        int total = 0;
        for (int i = 0; i < host.player.getInventory().getContainerSize(); i++) {
            ItemStack stack = host.player.getInventory().getItem(i);
            if (stack.is(item)) total += stack.getCount();
        }
        return total;
    }

    private HostExample() {
    }
}
