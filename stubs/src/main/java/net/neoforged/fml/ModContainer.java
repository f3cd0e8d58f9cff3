package net.neoforged.fml;

/** Stand-in of NeoForge's mod container: the loaded mod's id. */
public record ModContainer(String modId) {
}
