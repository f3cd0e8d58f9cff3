/*
 * Shows and changes the balance of the first wallet item in a player's inventory, without any item
 * slots. The server splits the long balance across two 32-bit data slots, and the client stores
 * what arrives in synced and joins the halves back together. Buttons 0 and 1 either collect loose
 * currency into the wallet or pay the whole balance back out.
 */
package com.dalvalin.currency;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.item.ItemStack;

public final class WalletMenu extends AbstractContainerMenu {
	private final Player player;
	/**
	 * Client-side copy of the two halves: index 0 holds the low word and index 1 the high word.
	 */
	private final int[] synced = new int[2];

	public WalletMenu(int containerId, Inventory inventory) {
		super(Currency.WALLET_MENU.get(), containerId);
		this.player = inventory.player;
		addBalanceSlot(0, false);
		addBalanceSlot(1, true);
	}

	private void addBalanceSlot(int index, boolean high) {
		addDataSlot(new DataSlot() {
			@Override
			public int get() {
				if (player.level().isClientSide()) return synced[index];
				long value = walletBalance();
				// For a balance of 5,000,000,000, the high slot sends 1 and the low slot sends
				// 705032704.
				return high ? (int) (value >>> 32) : (int) value;
			}

			@Override
			public void set(int value) {
				synced[index] = value;
			}
		});
	}

	public long walletBalance() {
		// Masking stops a negative low word from filling the high bits with ones.
		if (player.level().isClientSide()) return ((long) synced[1] << 32) | (synced[0] & 0xffffffffL);
		ItemStack wallet = findWallet(player);
		return wallet.isEmpty() ? 0 : WalletItem.balance(wallet);
	}

	public static ItemStack findWallet(Player player) {
		for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
			ItemStack stack = player.getInventory().getItem(slot);
			if (stack.getItem() instanceof WalletItem) return stack;
		}
		return ItemStack.EMPTY;
	}

	@Override
	public boolean clickMenuButton(Player player, int buttonId) {
		// The client only forwards the click, and the server performs the transfer.
		if (!(player instanceof ServerPlayer)) return true;
		ItemStack wallet = findWallet(player);
		if (wallet.isEmpty()) return false;
		if (buttonId == 0) {
			WalletItem.add(wallet, CurrencyTransactions.collectLooseCurrency(player));
		} else if (buttonId == 1) {
			long released = WalletItem.balance(wallet);
			WalletItem.setBalance(wallet, 0);
			CurrencyTransactions.giveCurrency(player, released);
		} else {
			return false;
		}
		// Pushes the new balance to the client through the data slots.
		broadcastChanges();
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player player, int slot) {
		return ItemStack.EMPTY;
	}

	@Override
	public boolean stillValid(Player player) {
		return !findWallet(player).isEmpty();
	}
}
