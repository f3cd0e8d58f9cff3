/*
 * Backs an ATM screen that shows a player's wallet and bank balances and moves money between them.
 * On the server, each balance is read live from the wallet found on the player and from
 * CurrencyData, then split into two 32-bit halves carried by four data slots. The client stores
 * the halves it receives and rebuilds the longs. Button ids from the screen arrive in
 * clickMenuButton, which moves a whole balance one way and then pushes the new values out.
 */
package com.dalvalin.currency;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.item.ItemStack;

public final class AtmMenu extends AbstractContainerMenu {
    private final Player player;
    private final ContainerLevelAccess access;
    /**
     * Client-side copy of the slot values: indexes 0 and 1 hold the wallet's low and high halves,
     * and 2 and 3 hold the account's.
     */
    private final int[] synced = new int[4];

    public AtmMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public AtmMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(Currency.ATM_MENU.get(), containerId);
        this.player = inventory.player;
        this.access = access;
        for (int i = 0; i < 4; i++) addBalanceSlot(i);
    }

    private void addBalanceSlot(final int index) {
        addDataSlot(new DataSlot() {
            @Override
            public int get() {
                if (player.level().isClientSide()) return synced[index];
                long value = index < 2 ? walletBalanceServer() : accountBalanceServer();
                // Odd indexes carry the high 32 bits. For example, 5,000,000,000 cents goes out as
                // low 705032704 and high 1.
                return (index & 1) == 1 ? (int) (value >>> 32) : (int) value;
            }

            @Override
            public void set(int value) {
                synced[index] = value;
            }
        });
    }

    public long walletBalance() {
        return player.level().isClientSide() ? combine(0) : walletBalanceServer();
    }

    public long accountBalance() {
        return player.level().isClientSide() ? combine(2) : accountBalanceServer();
    }

    private long combine(int offset) {
        // The low half is masked so that its sign bit is not extended over the high half when the
        // two are joined.
        return (long) synced[offset + 1] << 32 | synced[offset] & 0xFFFFFFFFL;
    }

    private long walletBalanceServer() {
        ItemStack wallet = WalletMenu.findWallet(player);
        return wallet.isEmpty() ? 0L : WalletItem.balance(wallet);
    }

    private long accountBalanceServer() {
        return player.level() instanceof ServerLevel level ? CurrencyData.get(level).account(player.getUUID()) : 0L;
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // On the client this does nothing and reports success; only the server moves money.
        if (!(player instanceof ServerPlayer) || !(player.level() instanceof ServerLevel level)) return true;
        CurrencyData data = CurrencyData.get(level);
        ItemStack wallet = WalletMenu.findWallet(player);
        if (buttonId == 0) {
            // Buttons 0 and 2 need a wallet and return false without one; unknown ids also return
            // false.
            if (wallet.isEmpty()) return false;
            long amount = WalletItem.balance(wallet);
            // The wallet is emptied before the account is credited with the amount read from it.
            WalletItem.setBalance(wallet, 0L);
            data.addAccount(player.getUUID(), amount);
        } else if (buttonId == 1) {
            data.addAccount(player.getUUID(), CurrencyTransactions.collectLooseCurrency(player));
        } else if (buttonId == 2) {
            if (wallet.isEmpty()) return false;
            long amount = data.account(player.getUUID());
            data.setAccount(player.getUUID(), 0L);
            WalletItem.add(wallet, amount);
        } else if (buttonId == 3) {
            long amount = data.account(player.getUUID());
            data.setAccount(player.getUUID(), 0L);
            CurrencyTransactions.giveCurrency(player, amount);
        } else return false;
        // Sends the changed slot values at once, so the open screen shows the new balances.
        broadcastChanges();
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slot) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // Menus built with ContainerLevelAccess.NULL always pass this check; a real access ties
        // validity to an ATM block.
        return AbstractContainerMenu.stillValid(access, player, Currency.ATM.get());
    }
}
