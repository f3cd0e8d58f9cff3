/*
 * Plays shop sessions in a fresh temporary world, switching between named players, and checks
 * chat, action bar and inventory lines in order. It covers who may claim and link a controller,
 * and how the owner stocks, prices, links and clears a stock crate. It also covers how buyers pay
 * and how the owner's account is credited.
 */
package com.dalvalin.currency;

import static com.dalvalin.currency.Game.assertInOrder;
import static com.dalvalin.currency.Game.play;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Shop controllers, linking cards, displays, buying and breaking, played by two players in turn. */
class ShopTest {
    @TempDir
    Path world;

    @Test
    void controllerIsClaimedAndBindsOnlyItsOwnersCard() throws Exception {
        UUID dev = UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8));
        // Dev's card binds to his controller, while Alex's card is refused and his empty-hand use
        // shows the owner's UUID. Sneak-using the bound card in the air turns automatic linking
        // on. Once Dev breaks the controller, Alex places one at the same spot and owns it.
        String out = play(world, "give currency:shop_controller", "give currency:linking_card", "place 0 64 0",
                "select 1", "inv", "select 2", "use 0 64 0",
                "player Alex", "give currency:linking_card", "use 0 64 0", "select 1", "use 0 64 0",
                "player Dev", "select 1", "use 0 64 0", "inv", "sneak on", "use", "inv", "break 0 64 0",
                "player Alex", "give currency:shop_controller", "select 1", "place 0 64 0", "select 2", "use 0 64 0");
        assertInOrder(out, "*1: 1 Linking Card", "Use on a Shop Controller to link",
                "[chat] You own this shop | 0 linked displays | account $0.00",
                "[action bar] Only the shop owner can link this controller.",
                "[chat] Shop owned by " + dev + " | 0 linked displays | account $0.00",
                "[action bar] Linking card bound to controller at 0, 64, 0",
                "Controller: 0, 64, 0", "minecraft:overworld", "Automatic linking: false",
                "[action bar] Automatic linking: true", "Automatic linking: true",
                "[chat] You own this shop");
    }

    @Test
    void ownerStocksPricesLinksAndClearsADisplay() throws Exception {
        // An unbound card is refused and diamonds stock at the default $1.00. A second item needs
        // the crate cleared first, and sneak-using with a quarter sets $0.25 while the quarter
        // stays. Clearing returns the diamonds to slot 0, freed when the controller was placed. In
        // creative, stocking leaves the held diamonds. A crate placed with automatic linking on
        // links itself, but linking fails across dimensions and to Alex's rebuilt controller.
        String out = play(world, "give currency:shop_controller", "give currency:stock_crate 3", "give currency:linking_card", "give minecraft:diamond 5",
                "give minecraft:ender_pearl 3", "give currency:quarter", "give currency:linking_card",
                "place 0 64 0", "select 1", "place 1 64 0",
                "select 6", "use 1 64 0", "select 2", "use 0 64 0", "select 3", "use 1 64 0", "select 4", "use 1 64 0",
                "select 5", "sneak on", "use 1 64 0", "sneak off", "inv",
                "select 2", "use 1 64 0", "select 8", "use 1 64 0", "sneak on", "use 1 64 0", "sneak off", "inv",
                "gamemode creative", "select 0", "use 1 64 0", "inv",
                "select 2", "sneak on", "use", "sneak off", "select 1", "place 2 64 0", "select 8", "use 2 64 0",
                "dim minecraft:the_nether", "select 1", "place 1 64 0", "select 2", "use 1 64 0",
                "dim minecraft:overworld", "break 0 64 0", "player Alex", "give currency:shop_controller", "place 0 64 0",
                "player Dev", "use 1 64 0");
        assertInOrder(out, "Link the card to a Shop Controller first.", "Linking card bound",
                "Stocked 5x Diamond at $1.00 each.", "Sneak-use with an empty hand to clear the current stock first.",
                "Price set to $0.25 each.", "*5: 1 Quarter",
                "Display linked to Shop Controller.", "[chat] 5x Diamond | $0.25 each | linked",
                "Display stock cleared and returned.", "0: 5 Diamond",
                "Stocked 5x Diamond", "*0: 5 Diamond",
                "Automatic linking: true", "Shop display automatically linked.", "[chat] Empty display | price $1.00 | linked",
                "The controller is in another dimension.",
                "That controller is missing or belongs to another player.");
    }

    @Test
    void buyersPayFromEveryFundAndTheControllerOwnerIsPaid() throws Exception {
        // The 40 pearls sit in slots 3 to 5 as 16, 16 and 8. Alex has $3 in the account, $0.50 in
        // one wallet and $2 in quarters, $5.50 in all; one $5 sale leaves $0.50 in the first
        // wallet, too little for a second sale. Bob pays with a ten and gets a five back. Two
        // sales put $10 in Dev's account, and Cleo, breaking the crate, gets the other 38 pearls
        // as 16, 16 and 6.
        String out = play(world, "give currency:shop_controller", "give currency:stock_crate", "give currency:linking_card",
                "give minecraft:ender_pearl 40", "give currency:five_dollar_bill", "give currency:atm",
                "place 0 64 0", "select 1", "place 1 64 0", "select 2", "use 0 64 0", "select 7", "place 3 64 0",
                "player Alex", "give currency:dollar_bill 3", "select 8", "use 1 64 0",
                "player Dev", "select 3", "use 1 64 0", "select 4", "use 1 64 0", "select 5", "use 1 64 0",
                "player Alex", "use 1 64 0",
                "player Dev", "select 6", "sneak on", "use 1 64 0", "sneak off", "select 2", "use 1 64 0",
                "player Alex", "use 3 64 0", "click 1", "close", "give currency:wallet", "give currency:dime 5",
                "select 0", "use", "click 0", "close", "give currency:wallet", "give currency:quarter 8",
                "select 8", "use 1 64 0", "inv", "use 1 64 0",
                "player Bob", "give currency:ten_dollar_bill", "select 8", "use 1 64 0", "inv",
                "player Dev", "select 8", "use 0 64 0",
                "player Cleo", "break 1 64 0", "inv");
        assertInOrder(out, "This display is out of stock.",
                "Stocked 16x Ender Pearl", "Stocked 16x Ender Pearl", "Stocked 8x Ender Pearl",
                "This display is not linked to a working Shop Controller.",
                "Price set to $5.00 each.", "Display linked to Shop Controller.",
                "Purchased Ender Pearl for $5.00", "0: 1 Wallet", "Balance: $0.50", "1: 1 Wallet", "Balance: $0.00", "2: 1 Ender Pearl",
                "Insufficient funds. Price: $5.00",
                "Purchased Ender Pearl for $5.00", "0: 1 Five Dollar Bill", "1: 1 Ender Pearl",
                "You own this shop | 1 linked displays | account $10.00",
                "0: 16 Ender Pearl", "1: 16 Ender Pearl", "2: 6 Ender Pearl");
    }
}
