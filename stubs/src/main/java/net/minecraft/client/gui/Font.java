package net.minecraft.client.gui;

/** Stand-in of the client's font: the stand-in prints text, so it has no glyphs. */
public final class Font {
}
