/*
 * Makes a wallet item that carries a cent balance in its own custom data, so each stack keeps a
 * separate balance. CurrencyTransactions reads and sets that balance through balance and
 * setBalance when counting and spending money. Using the item opens a WalletMenu on the server,
 * and the tooltip shows the balance formatted as dollars.
 */
package com.dalvalin.currency;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public final class WalletItem extends Item {
    private static final String BALANCE_KEY = "currency_balance_cents";

    public WalletItem(Properties properties) {
        super(properties);
    }

    /**
     * A wallet with no stored balance reads as 0.
     */
    public static long balance(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getLong(BALANCE_KEY).orElse(0L);
    }

    public static void setBalance(ItemStack stack, long cents) {
        // Negative amounts are stored as 0, so a balance never goes below zero; add clamps the
        // same way, e.g. a balance of 50 plus -80 stores and returns 0.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putLong(BALANCE_KEY, Math.max(0, cents)));
    }

    public static long add(ItemStack stack, long cents) {
        long updated = Math.max(0, balance(stack) + cents);
        setBalance(stack, updated);
        return updated;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand usedHand) {
        if (player instanceof ServerPlayer serverPlayer) {
            // Only the server opens the menu; the client just returns SUCCESS.
            serverPlayer.openMenu(new SimpleMenuProvider((id, inventory, ignored) -> new WalletMenu(id, inventory), Component.translatable("screen.currency.wallet")));
        }
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.accept(Component.literal("Balance: " + CurrencyTransactions.format(balance(stack))).withStyle(ChatFormatting.GREEN));
        tooltipComponents.accept(Component.literal("Right-click to open").withStyle(ChatFormatting.GRAY));
    }
}
