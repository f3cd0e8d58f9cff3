/*
 * Plays the game from typed lines in one process, unlike the real client entry point, which starts
 * the game window. main takes the world flag out of the arguments, load builds the mods and
 * registries, and play hands each line to command, which acts as the current player.
 */
package net.minecraft.client.main;

import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Stand-in of the game's start: loads the mods named as arguments, then plays the integrated
 * server and the client of each player in one JVM, one typed command a line. "--world DIR" picks
 * the world folder (default run/world).
 */
public final class Main {
    private final MinecraftServer server;
    private final Level clientLevel = new Level(Level.OVERWORLD, true);
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private ServerPlayer player;

    private Main(Path world) {
        server = new MinecraftServer(world);
        player = players.computeIfAbsent("Dev", this::join);
    }

    public static void main(String[] args) throws Exception {
        List<String> mods = new ArrayList<>(List.of(args));
        int flag = mods.indexOf("--world");
        Path world = Path.of(flag < 0 ? "run/world" : mods.get(flag + 1));
        // With --world DIR both entries are removed, so only mod class names reach load.
        if (flag >= 0) mods.subList(flag, flag + 2).clear();
        load(mods);
        new Main(world).play(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Constructs each mod on one mod bus, posts the registry events and loads each language file. */
    public static void load(List<String> classNames) throws ReflectiveOperationException, IOException {
        IEventBus bus = BusBuilder.builder().build();
        // The vanilla items are registered before any mod's.
        Objects.requireNonNull(Items.AIR);
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        for (String name : classNames) {
            Class<?> type = Class.forName(name);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                namespaces.add(mod.value());
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, new ModContainer(mod.value()));
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // Client subscribers are registered before the events below are posted, so their
            // handlers receive the RegisterMenuScreensEvent.
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) bus.register(type);
        }
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            bus.post(new RegisterEvent(registry));
        }
        bus.post(new RegisterMenuScreensEvent());
        for (String namespace : namespaces) {
            try (InputStream in = Main.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
                if (in == null) continue;
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                        .forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            }
        }
    }

    private ServerPlayer join(String name) {
        return new ServerPlayer(server.overworld(), name, clientLevel);
    }

    /** Runs each command until quit or the end of input, then saves the world. */
    private void play(BufferedReader in) throws IOException {
        System.out.print("> ");
        for (String line; (line = in.readLine()) != null; System.out.print("> ")) {
            for (ServerPlayer each : players.values()) {
                // Before each command, every player whose menu fails stillValid has it closed, so
                // a menu on a broken block closes on the next line.
                if (each.containerMenu != null && !each.containerMenu.stillValid(each)) each.closeContainer();
            }
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("quit")) break;
            try {
                if (!words[0].isEmpty()) command(words);
            } catch (RuntimeException e) {
                System.out.println("Can't do that: " + e.getMessage());
            }
        }
        System.out.println();
        server.save();
    }

    private void command(String[] words) {
        Inventory inventory = player.getInventory();
        switch (words[0]) {
            case "player" -> player = players.computeIfAbsent(words[1], this::join);
            case "give" -> {
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(words[1])), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                if (stack.isEmpty()) System.out.println("Unknown item " + words[1]);
                else if (!inventory.add(stack)) player.drop(stack, false);
            }
            case "select" -> inventory.selected = Objects.checkIndex(Integer.parseInt(words[1]), 9);
            case "sneak" -> player.setShiftKeyDown(words[1].equals("on"));
            case "gamemode" -> player.getAbilities().instabuild = words[1].equals("creative");
            case "dim" -> player.setLevel(Objects.requireNonNull(server.getLevel(new ResourceKey<>(Identifier.parse(words[1]))), "no such dimension"));
            case "place" -> place(pos(words));
            case "use" -> use(words.length > 1 ? pos(words) : null);
            case "break" -> {
                BlockPos pos = pos(words);
                BlockState state = Objects.requireNonNull(player.level().getBlockState(pos), "no block there");
                state.getBlock().playerWillDestroy(player.level(), pos, state, player);
                player.level().setBlock(pos, null);
            }
            case "inv" -> {
                for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
                    ItemStack stack = inventory.getItem(slot);
                    if (stack.isEmpty()) continue;
                    System.out.println((slot == inventory.selected ? "*" : " ") + slot + ": " + stack.getCount() + " " + stack.getHoverName().getString());
                    stack.getItem().appendHoverText(stack, null, null, text -> System.out.println("      " + text.getString()), null);
                }
            }
            case "tab" -> {
                for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.values()) {
                    System.out.println(tab.getDisplayName().getString() + " (icon " + tab.getIconItem().getHoverName().getString() + ")");
                    tab.getDisplayItems().forEach(item -> System.out.println("  " + item.getDefaultInstance().getHoverName().getString()));
                }
            }
            case "screen" -> Objects.requireNonNull(player.client.screen, "no screen is open").extractContents(new GuiGraphicsExtractor(), 0, 0, 0f);
            case "click" -> Objects.requireNonNull(player.client.screen, "no screen is open").pressButton(Integer.parseInt(words[1]));
            case "close" -> player.closeContainer();
            case "save" -> server.save();
            default -> System.out.println("Unknown command " + words[0]);
        }
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    /** Places the held block item on a free spot, then takes one unless the player builds in creative. */
    private void place(BlockPos pos) {
        ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
        Level level = player.level();
        if (!(stack.getItem() instanceof BlockItem item) || level.getBlockState(pos) != null) {
            System.out.println("Can't place that there");
            return;
        }
        BlockState state = item.getBlock().defaultBlockState();
        level.setBlock(pos, state);
        state.getBlock().setPlacedBy(level, pos, state, player, stack);
        if (!player.getAbilities().instabuild) stack.shrink(1);
    }

    /**
     * A sneaking player with an item skips the block unless the item bypasses sneaking; the block
     * takes the item, then the empty hand; what it does not consume goes to the item.
     */
    private void use(BlockPos pos) {
        ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
        Level level = player.level();
        BlockState state = pos == null ? null : level.getBlockState(pos);
        // Only the main hand is tried here, where the real client also tries the off hand when the
        // main hand does nothing.
        boolean skip = player.isShiftKeyDown() && !stack.isEmpty() && !stack.getItem().doesSneakBypassUse(stack, level, pos, player);
        if (state != null && !skip) {
            BlockHitResult hit = new BlockHitResult(pos);
            InteractionResult result = state.useItemOn(stack, level, player, InteractionHand.MAIN_HAND, hit);
            if (result.consumesAction()) return;
            if (result == InteractionResult.TRY_WITH_EMPTY_HAND && state.useWithoutItem(level, player, hit).consumesAction()) return;
        }
        if (!stack.isEmpty()) stack.getItem().use(level, player, InteractionHand.MAIN_HAND);
    }
}
