/*
 * Moves player money between three stores: money item stacks in the inventory, wallet stacks
 * holding a balance in custom data, and a per-player account kept in CurrencyData for the level.
 * available sums all three without changing anything. debit checks that sum, then empties every
 * store into one pool and hands back the change, using collectLooseCurrency and giveCurrency along
 * the way. All amounts are whole cents in a long, and format turns them into dollar text for the
 * messages sent through message.
 */
package com.dalvalin.currency;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredItem;

public final class CurrencyTransactions {
    private CurrencyTransactions() {}

    /**
     * Divides by 100.0 so two decimals show the cents, and the US locale fixes the grouping comma
     * and decimal point, e.g. 123456 gives $1,234.56.
     */
    public static String format(long cents) {
        return String.format(Locale.US, "$%,.2f", cents / 100.0);
    }

    public static void message(Player player, Component message, boolean actionBar) {
        if (actionBar) {
            player.sendOverlayMessage(message);
        } else {
            player.sendSystemMessage(message);
        }
    }

    /**
     * Clears every money stack from the inventory and returns their total value in cents; a stack
     * of 3 items worth 25 cents each adds 75. Callers must put that value somewhere, since the
     * items themselves are gone.
     */
    public static long collectLooseCurrency(Player player) {
        long total = 0L;
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.getItem() instanceof MoneyItem money) {
                total += money.cents() * stack.getCount();
                inventory.setItem(slot, ItemStack.EMPTY);
            }
        }
        return total;
    }

    /**
     * Read-only sum of the player's account, loose money stacks and wallet balances in cents;
     * debit relies on it to refuse before anything is moved.
     */
    public static long available(Player player, ServerLevel level) {
        long total = CurrencyData.get(level).account(player.getUUID());
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.getItem() instanceof MoneyItem money) total += money.cents() * stack.getCount();
            if (stack.getItem() instanceof WalletItem) total += WalletItem.balance(stack);
        }
        return total;
    }

    public static boolean debit(Player player, ServerLevel level, long amount) {
        // A negative amount or a shortfall returns false before any store is touched; past this
        // point the player's whole money is gathered and only the change is put back.
        if (amount < 0 || available(player, level) < amount) return false;
        Inventory inventory = player.getInventory();
        long pool = collectLooseCurrency(player);
        List<ItemStack> wallets = new ArrayList<>();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.getItem() instanceof WalletItem) {
                pool += WalletItem.balance(stack);
                WalletItem.setBalance(stack, 0L);
                wallets.add(stack);
            }
        }
        CurrencyData data = CurrencyData.get(level);
        pool += data.account(player.getUUID());
        data.setAccount(player.getUUID(), 0L);
        // Example: a price of 250 with 100 cents loose, one wallet holding 300 and an account of 0
        // gives a pool of 400 and change of 150, which all goes into the first wallet found while
        // any other wallets stay at zero.
        long change = pool - amount;
        if (!wallets.isEmpty()) WalletItem.setBalance(wallets.getFirst(), change);
        else giveCurrency(player, change);
        return true;
    }

    public static void giveCurrency(Player player, long cents) {
        long remaining = cents;
        for (DeferredItem<MoneyItem> holder : Currency.moneyDescending()) {
            MoneyItem money = holder.get();
            long count = remaining / money.cents();
            remaining %= money.cents();
            while (count > 0) {
                int amount = (int) Math.min(count, money.getDefaultMaxStackSize());
                ItemStack stack = new ItemStack(money, amount);
                if (!player.getInventory().add(stack)) player.drop(stack, false);
                count -= amount;
            }
        }
    }

    public static Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
    }
}
