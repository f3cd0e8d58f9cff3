package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Stand-in of the client's drawing: prints each fill and text with its screen position and colour. */
public final class GuiGraphicsExtractor {
    private int offsetX;
    private int offsetY;

    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d,%d to %d,%d #%08x%n", x1 + offsetX, y1 + offsetY, x2 + offsetX, y2 + offsetY, color);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        System.out.printf("text %d,%d #%08x %s%n", x + offsetX, y + offsetY, color, text.getString());
    }
}
