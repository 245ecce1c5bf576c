// Stand-in host: plays the mod loader (Fabric or NeoForge), the integrated server and the connected client of the stand-in game.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.platform.Platform;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public final class GameHost {
    public final ServerLevel server;
    public final ClientLevel client = new ClientLevel();
    public final Minecraft minecraft = Minecraft.getInstance();
    public ServerPlayer player;
    public LocalPlayer localPlayer;

    private GameHost(RecipeManager recipes) {
        server = new ServerLevel(recipes);
        server.client = client;
        minecraft.level = client;
        server.setBlock(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState(), 3);
    }

    /** Starts the mod as the named loader would, on a physical client, then loads the data (tags, recipes). */
    public static GameHost start(String loader) throws Exception {
        Bootstrap.bootStrap();
        Platform.init(loader, Dist.CLIENT, Path.of("target", "config"));
        switch (loader) {
            case "fabric" -> startFabric();
            case "neoforge" -> startNeoForge();
            default -> throw new IllegalArgumentException("Unknown loader " + loader + " (fabric or neoforge)");
        }
        TagLoader.loadItemTags();
        return new GameHost(RecipeManager.load());
    }

    /** Reads fabric.mod.json and runs its main entry points, then its client ones. */
    private static void startFabric() throws Exception {
        JsonObject entrypoints;
        try (InputStream in = GameHost.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            entrypoints = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Only plain class-name entries work; Fabric also accepts objects with an adapter and
        // Class::member references.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) instantiate(main.getAsString())).onInitialize();
        for (JsonElement main : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) instantiate(main.getAsString())).onInitializeClient();
    }

    /** Constructs the @Mod class with the mod bus, registers the client subscribers, posts the client events and runs their work. */
    private static void startNeoForge() throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> classes = modClasses();
        for (Class<?> type : classes) {
            // Needs a constructor taking just IEventBus; NeoForge also accepts ones that add
            // ModContainer or Dist.
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor(IEventBus.class).newInstance(modBus);
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) modBus.register(type);
        }
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.runQueuedWork();
    }

    private static Object instantiate(String className) throws Exception {
        return Class.forName(className).getConstructor().newInstance();
    }

    /** Every class beside META-INF/neoforge.mods.toml, loaded without running its static setup, as FML scans a mod. */
    private static List<Class<?>> modClasses() throws IOException, ClassNotFoundException {
        URL toml = GameHost.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        List<String> names = new ArrayList<>();
        if (toml.openConnection() instanceof JarURLConnection jar) {
            Collections.list(jar.getJarFile().entries()).forEach(e -> names.add(e.getName()));
        } else {
            Path root = Path.of(toml.getPath()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(f -> names.add(root.relativize(f).toString().replace('\\', '/')));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            // Nested classes are skipped, so a nested @EventBusSubscriber class is never
            // registered, unlike FML, which scans them too.
            if (name.endsWith(".class") && !name.contains("$")) {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, GameHost.class.getClassLoader()));
            }
        }
        return classes;
    }

    /** A player joins the server at the origin with a connected client; the join event fires. */
    public ServerPlayer join(String name) {
        player = new ServerPlayer(server, name);
        localPlayer = new LocalPlayer(client, name);
        player.client = localPlayer;
        localPlayer.server = player;
        player.setPos(0.5, 64, 0.5);
        localPlayer.setPos(0.5, 64, 0.5);
        server.addFreshEntity(player);
        client.addFreshEntity(localPlayer);
        minecraft.player = localPlayer;
        PlayerEvent.PLAYER_JOIN.listeners().forEach(listener -> listener.join(player));
        return player;
    }

    /** Puts a stack in the main hand on the server and a copy on the client, as the inventory sync would. */
    public void hold(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        localPlayer.setItemInHand(InteractionHand.MAIN_HAND, stack.copy());
    }

    public void crouch(boolean crouching) {
        player.setShiftKeyDown(crouching);
        localPlayer.setShiftKeyDown(crouching);
    }

    /** Turns the player to look toward the direction. */
    public void face(Direction direction) {
        player.setYRot(direction.toYRot());
        localPlayer.setYRot(direction.toYRot());
    }

    /** Right-clicks the top face of the block at pos with what the player holds. */
    public InteractionResult use(BlockPos pos) {
        return minecraft.gameMode.useItemOn(localPlayer, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false));
    }

    /** Places a block by using its item on the block below pos while looking toward the direction. */
    public InteractionResult place(BlockPos pos, ItemLike block, Direction looking) {
        if (server.getBlockState(pos.below()).isAir()) server.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        hold(new ItemStack(block));
        face(looking);
        return use(pos.below());
    }

    /** A click in the open menu, sent to the server's menu. */
    public void click(int slotId, int button, ClickType type) {
        minecraft.gameMode.handleInventoryMouseClick(localPlayer.containerMenu.containerId, slotId, button, type, localPlayer);
    }

    public void closeMenu() {
        player.closeContainer();
    }

    public void breakBlock(BlockPos pos) {
        minecraft.gameMode.destroyBlock(pos);
    }

    /** One render frame of the client's block entity at pos. */
    public SubmitNodeCollector render(BlockPos pos) {
        return BlockEntityRenderDispatcher.render(client.getBlockEntity(pos));
    }

    /** One game tick on the server and on the client. */
    public void tick() {
        server.tick();
        minecraft.tick();
    }
}
