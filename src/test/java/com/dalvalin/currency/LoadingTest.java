/*
 * Loads the mod and its client class without starting a world, then checks the registries against
 * fixed lists. It compares the blocks, items, money values, menus and creative tab in registration
 * order, and checks that each menu type builds its own screen class.
 */
package com.dalvalin.currency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void registersEveryEntryTheTabAndAScreenForEachMenu() throws Exception {
        Main.load(List.of(Currency.class.getName(), CurrencyClient.class.getName()));

        assertEquals(List.of("atm", "shop_controller", "stock_crate", "shelf", "table"), paths(BuiltInRegistries.BLOCK));
        List<String> items = List.of("atm", "shop_controller", "stock_crate", "shelf", "table", "wallet", "linking_card", "shopping_list",
                "penny", "nickel", "dime", "quarter", "dollar_bill", "five_dollar_bill", "ten_dollar_bill", "twenty_dollar_bill", "fifty_dollar_bill", "hundred_dollar_bill");
        assertEquals(items, paths(BuiltInRegistries.ITEM));
        Map<String, Long> cents = new LinkedHashMap<>();
        // Only MoneyItem entries add a value. Map.of equality ignores order, so this checks each
        // coin's and bill's cents, from 1 for the penny to 10000 for the hundred, not their order.
        for (Item item : BuiltInRegistries.ITEM.values()) {
            if (item instanceof MoneyItem money) cents.put(BuiltInRegistries.ITEM.getKey(item).path(), money.cents());
        }
        assertEquals(Map.of("penny", 1L, "nickel", 5L, "dime", 10L, "quarter", 25L, "dollar_bill", 100L, "five_dollar_bill", 500L,
                "ten_dollar_bill", 1000L, "twenty_dollar_bill", 2000L, "fifty_dollar_bill", 5000L, "hundred_dollar_bill", 10000L), cents);
        assertEquals(List.of("wallet", "atm"), paths(BuiltInRegistries.MENU));

        assertEquals(List.of("currency"), paths(BuiltInRegistries.CREATIVE_MODE_TAB));
        // The tab lists the same eighteen items as the registry, in the same order.
        assertEquals(items, Currency.CURRENCY_TAB.get().getDisplayItems().stream().map(item -> BuiltInRegistries.ITEM.getKey(item).path()).toList());

        Inventory inventory = new Player(new Level(Level.OVERWORLD, true), "Dev").getInventory();
        // SCREENS holds constructors of an unknown menu type, so the menu is passed through the
        // unchecked cast; a screen bound to the wrong menu type would fail the instance check.
        assertInstanceOf(WalletScreen.class, Minecraft.SCREENS.get(Currency.WALLET_MENU.get()).create(cast(new WalletMenu(1, inventory)), inventory, Component.literal("")));
        assertInstanceOf(AtmScreen.class, Minecraft.SCREENS.get(Currency.ATM_MENU.get()).create(cast(new AtmMenu(2, inventory)), inventory, Component.literal("")));
    }

    /** The paths of the mod's entries, in registration order. */
    private static <T> List<String> paths(Registry<T> registry) {
        // Filtering on the namespace drops the vanilla entries that Main.load registers before the
        // mod's. What is left keeps the registry's iteration order.
        return registry.values().stream().map(registry::getKey).filter(id -> id.namespace().equals(Currency.MOD_ID)).map(id -> id.path()).toList();
    }

    @SuppressWarnings("unchecked")
    private static <M> M cast(Object menu) {
        return (M) menu;
    }
}
