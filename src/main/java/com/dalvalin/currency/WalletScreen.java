/*
 * Draws the wallet panel as two nested filled rectangles holding the title, the formatted balance
 * and a hint, plus Collect and Release buttons. Each button sends its id (0 or 1) through the game
 * mode's inventory-button call, which the menu handles in clickMenuButton. The balance text is
 * read from the menu again on every draw, so it follows the synced data slots.
 */
package com.dalvalin.currency;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public final class WalletScreen extends AbstractContainerScreen<WalletMenu> {
	public WalletScreen(WalletMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title, 220, 128);
	}

	@Override
	protected void init() {
		super.init();
		addRenderableWidget(Button.builder(Component.translatable("screen.currency.collect"), b -> click(0))
				.pos(leftPos + 15, topPos + 75).size(90, 20).build());
		addRenderableWidget(Button.builder(Component.translatable("screen.currency.release"), b -> click(1))
				.pos(leftPos + 115, topPos + 75).size(90, 20).build());
	}

	private void click(int id) {
		// Without a game mode the click cannot be sent, so it is silently ignored.
		if (minecraft != null && minecraft.gameMode != null) {
			minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
		}
	}

	@Override
	public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xff14251d);
		graphics.fill(leftPos + 4, topPos + 4, leftPos + imageWidth - 4, topPos + imageHeight - 4, 0xff244632);
		// The background is filled first so that the inherited drawing lands on top of it.
		super.extractContents(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		graphics.text(font, title, 15, 14, 0xffffffff, true);
		graphics.text(font, Component.literal("Wallet balance"), 15, 39, 0xffb7c9bd, false);
		graphics.text(font, Component.literal(CurrencyTransactions.format(menu.walletBalance())), 15, 53, 0xff62e58c, true);
		graphics.text(font, Component.literal("Collect stores coins and notes. Release returns them."), 15, 105, 0xffb7c9bd, false);
	}
}
