package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;

/** Stand-in of the host's component types: the one the mod uses. */
public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>();

    private DataComponents() {}
}
