package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** Stand-in of the host's registries: those the mod registers into or reads. */
public final class BuiltInRegistries {
    /**
     * Unknown block ids give null here; the game's block registry falls back to air.
     */
    public static final Registry<Block> BLOCK = new Registry<>(null);
    public static final Registry<Item> ITEM = new Registry<>(Identifier.withDefaultNamespace("air"));
    public static final Registry<MenuType<?>> MENU = new Registry<>(null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(null);

    private BuiltInRegistries() {}
}
