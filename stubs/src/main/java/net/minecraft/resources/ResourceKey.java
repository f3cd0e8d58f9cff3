package net.minecraft.resources;

/** Stand-in of the host's typed key, such as a dimension's. */
public record ResourceKey<T>(Identifier identifier) {
}
