/*
 * Keeps its buttons in a list that init clears and fills again, and draws only those buttons and
 * the labels, with none of the background, slots or items the real container screen draws.
 */
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.Nullable;

/** Stand-in of the client's container screen: a centred panel with buttons and labels. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected final Component title;
    protected final Font font = new Font();
    protected final int imageWidth;
    protected final int imageHeight;
    protected int leftPos;
    protected int topPos;
    protected @Nullable Minecraft minecraft;
    private final List<Button> buttons = new ArrayList<>();

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        this.menu = menu;
        this.title = title;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /** Centres the panel on a screen of the given size, then lets the screen add its widgets. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
        buttons.clear();
        init();
    }

    protected void init() {
    }

    protected <W extends Button> W addRenderableWidget(W widget) {
        buttons.add(widget);
        return widget;
    }

    /** Presses the button added as the given index. */
    public void pressButton(int index) {
        buttons.get(index).onPress();
    }

    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (Button button : buttons) button.extract(graphics, font);
        graphics.translate(leftPos, topPos);
        extractLabels(graphics, mouseX, mouseY);
        graphics.translate(-leftPos, -topPos);
    }

    protected abstract void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY);
}
