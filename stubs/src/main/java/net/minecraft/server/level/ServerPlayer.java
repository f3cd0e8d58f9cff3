package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** Stand-in of the server's player, joined to its own client: a client Player, its menus and screen. */
public final class ServerPlayer extends Player {
    public final Minecraft client;
    public @Nullable AbstractContainerMenu containerMenu;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name, Level clientLevel) {
        super(level, name);
        client = new Minecraft(new Player(clientLevel, name), new MultiPlayerGameMode(this));
    }

    public void setLevel(ServerLevel level) {
        this.level = level;
    }

    /** Makes the server menu, its client copy and the screen bound to its type, then syncs the data slots. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void openMenu(MenuProvider provider) {
        closeContainer();
        AbstractContainerMenu menu = provider.createMenu(++containerCounter, getInventory(), this);
        menu.remote = menu.getType().create(menu.containerId, client.player.getInventory());
        containerMenu = menu;
        Minecraft.ScreenConstructor constructor = Minecraft.SCREENS.get(menu.getType());
        client.screen = constructor.create(menu.remote, client.player.getInventory(), provider.getDisplayName());
        client.screen.init(client, 427, 240);
        System.out.println("[screen] " + provider.getDisplayName().getString());
        menu.broadcastChanges();
    }

    public void closeContainer() {
        if (containerMenu == null) return;
        containerMenu = null;
        client.screen = null;
        System.out.println("[screen closed]");
    }
}
