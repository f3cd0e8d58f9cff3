package net.minecraft.core.component;

/** Stand-in of the host's item component type: a key for a stack's component of type T. */
public final class DataComponentType<T> {
}
