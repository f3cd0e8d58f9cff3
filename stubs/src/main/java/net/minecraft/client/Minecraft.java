package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;

/** Stand-in of one player's client: its player, its link to the server and its open screen. */
public final class Minecraft {
    /** The screen constructor bound to each menu type. */
    public static final Map<MenuType<?>, ScreenConstructor<?>> SCREENS = new HashMap<>();

    public final Player player;
    public final MultiPlayerGameMode gameMode;
    public @Nullable AbstractContainerScreen<?> screen;

    public Minecraft(Player player, MultiPlayerGameMode gameMode) {
        this.player = player;
        this.gameMode = gameMode;
    }

    public interface ScreenConstructor<M extends AbstractContainerMenu> {
        AbstractContainerScreen<M> create(M menu, Inventory inventory, Component title);
    }
}
