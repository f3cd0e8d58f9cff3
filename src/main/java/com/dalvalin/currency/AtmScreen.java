/*
 * Draws the ATM panel with both balances and four buttons. Each button sends one id, 0 to 3, to
 * the open menu on the server, matching the cases in AtmMenu.clickMenuButton. Balances are read
 * from the menu every frame, so they follow whatever the data slots last delivered.
 */
package com.dalvalin.currency;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public final class AtmScreen extends AbstractContainerScreen<AtmMenu> {
    public AtmScreen(AtmMenu menu, Inventory inventory, Component title) {
        // The panel is 248 by 168 pixels and is placed on screen through leftPos and topPos.
        super(menu, inventory, title, 248, 168);
    }

    @Override
    protected void init() {
        super.init();
        // Two columns at x 15 and 128 and two rows at y 86 and 113, with each button 105 by 20.
        button("screen.currency.deposit_wallet", 0, 15, 86);
        button("screen.currency.deposit_cash", 1, 128, 86);
        button("screen.currency.withdraw_wallet", 2, 15, 113);
        button("screen.currency.withdraw_cash", 3, 128, 113);
    }

    private void button(String key, int id, int x, int y) {
        addRenderableWidget(Button.builder(Component.translatable(key), b -> click(id))
            .pos(leftPos + x, topPos + y).size(105, 20).build());
    }

    private void click(int id) {
        // gameMode is null when no world is loaded; in that case the click is dropped.
        if (minecraft != null && minecraft.gameMode != null) {
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
        }
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // A dark outer fill and a lighter one inset by 4 pixels form a border. They are drawn
        // before super so the widgets sit on top.
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFF111820);
        graphics.fill(leftPos + 4, topPos + 4, leftPos + imageWidth - 4, topPos + imageHeight - 4, 0xFF23374A);
        super.extractContents(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Label positions are relative to the panel's top-left corner, not the window.
        graphics.text(font, title, 15, 14, 0xFFFFFFFF, true);
        graphics.text(font, Component.literal("BANK ACCOUNT"), 15, 38, 0xFF9EB7CC, false);
        graphics.text(font, Component.literal(CurrencyTransactions.format(menu.accountBalance())), 15, 53, 0xFF67D8FF, true);
        graphics.text(font, Component.literal("WALLET"), 128, 38, 0xFF9EB7CC, false);
        graphics.text(font, Component.literal(CurrencyTransactions.format(menu.walletBalance())), 128, 53, 0xFF80E6A3, true);
        graphics.text(font, Component.literal("Transactions move the full available balance."), 15, 145, 0xFF9EB7CC, false);
    }
}
