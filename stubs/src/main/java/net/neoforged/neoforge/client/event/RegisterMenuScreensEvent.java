package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;

/** Stand-in of NeoForge's event that binds each menu type to its screen. */
public final class RegisterMenuScreensEvent extends Event {
    public <M extends AbstractContainerMenu> void register(MenuType<M> type, Minecraft.ScreenConstructor<M> constructor) {
        Minecraft.SCREENS.put(type, constructor);
    }
}
