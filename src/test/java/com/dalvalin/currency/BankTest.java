/*
 * Runs whole play sessions through Game.play in a fresh temporary world and checks the printed
 * lines in order. It covers collecting and releasing wallet money, the four ATM buttons, and a
 * balance too large for an int. It also covers an ATM broken with its menu open, and account,
 * controller and stock surviving a second session on the same folder.
 */
package com.dalvalin.currency;

import static com.dalvalin.currency.Game.assertInOrder;
import static com.dalvalin.currency.Game.play;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The wallet, the ATM and the saved data, played in the stand-in game. */
class BankTest {
    /** The ATM screen's account and wallet lines, told apart by their colours. */
    private static final String ACCOUNT = "#ff67d8ff ";
    private static final String WALLET = "#ff80e6a3 ";

    @TempDir
    Path world;

    @Test
    void collectThenReleaseInLegalStacksAndDropWhatDoesNotFit() throws Exception {
        // The wallet collects $10,000 in hundreds, $1.25 in quarters and $0.07 in pennies,
        // $10,001.32 in all. Releasing gives the 100 hundreds as 64 and 36, and the 132 cents left
        // as a dollar, a quarter, a nickel and two pennies. After collecting again, 2240 diamonds
        // (35 stacks of 64) are given, so the second release drops its money.
        String out = play(world, "give currency:wallet", "give currency:hundred_dollar_bill 100", "give currency:quarter 5", "give currency:penny 7",
                "use", "click 0", "screen", "inv", "click 1", "inv",
                "click 0", "give minecraft:diamond 2240", "click 1");
        assertInOrder(out, "[screen] Wallet", "#ff62e58c $10,001.32", "*0: 1 Wallet", "Balance: $10,001.32", "> ",
                "Balance: $0.00", "1: 64 Hundred Dollar Bill", "2: 36 Hundred Dollar Bill", "3: 1 Dollar Bill", "4: 1 Quarter", "5: 1 Nickel", "6: 2 Penny",
                "[dropped] 64 Hundred Dollar Bill", "[dropped] 36 Hundred Dollar Bill", "[dropped] 1 Dollar Bill", "[dropped] 2 Penny");
        // The slice runs from the listing after the first collect up to the release, so it checks
        // only what collecting left behind.
        assertFalse(out.substring(out.indexOf("*0: 1 Wallet"), out.indexOf("Balance: $0.00")).contains("Penny"), "collect leaves no loose money");
    }

    @Test
    void atmButtonsMoveFullBalancesAndWalletButtonsNeedAWallet() throws Exception {
        // As the assertions show, button 0 moves the wallet into the account, 1 the loose money, 2
        // the account into the wallet and 3 the account out as bills, so $15 comes back as a ten
        // and a five. Alex, with no wallet, deposits his $3 but buttons 2 and 0 change nothing.
        String out = play(world, "give currency:wallet", "give currency:dollar_bill 5", "use", "click 0", "close",
                "give currency:five_dollar_bill 2", "give currency:atm", "select 2", "place 0 64 0", "select 0",
                "use 0 64 0", "screen", "click 0", "screen", "click 1", "screen", "click 2", "screen", "click 0", "click 3", "screen", "inv",
                "player Alex", "give currency:dollar_bill 3", "use 0 64 0", "click 1", "click 2", "click 0", "screen");
        assertInOrder(out, "[screen] ATM", ACCOUNT + "$0.00", WALLET + "$5.00",
                ACCOUNT + "$5.00", WALLET + "$0.00",
                ACCOUNT + "$15.00", WALLET + "$0.00",
                ACCOUNT + "$0.00", WALLET + "$15.00",
                ACCOUNT + "$0.00", WALLET + "$0.00",
                "1: 1 Ten Dollar Bill", "2: 1 Five Dollar Bill",
                "[screen] ATM", ACCOUNT + "$3.00", WALLET + "$0.00");
    }

    @Test
    void balanceAboveTwoToTheThirtyFirstShowsOnTheClient() throws Exception {
        // This is the offline UUID of the default player Dev, so the pre-written account is his.
        // 5,000,000,000 cents is $50,000,000.00, above the int limit of 2,147,483,647.
        UUID dev = UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8));
        Path data = Files.createDirectories(world.resolve("data/currency")).resolve("world_data.json");
        Files.writeString(data, "{\"accounts\":{\"" + dev + "\":5000000000}}");
        String out = play(world, "give currency:atm", "place 0 64 0", "use 0 64 0", "screen");
        assertInOrder(out, ACCOUNT + "$50,000,000.00");
    }

    @Test
    void brokenAtmClosesItsMenu() throws Exception {
        // Breaking the ATM closes its menu before the next command runs, so both the click and the
        // screen print find no screen.
        String out = play(world, "give currency:atm", "place 0 64 0", "use 0 64 0", "break 0 64 0", "click 1", "screen");
        assertInOrder(out, "[screen] ATM", "[screen closed]", "no screen is open", "no screen is open");
    }

    @Test
    void accountControllerAndOfferSurviveARestart() throws Exception {
        play(world, "give currency:shop_controller", "give currency:stock_crate", "give currency:linking_card", "give minecraft:diamond 5",
                "give currency:atm", "give currency:ten_dollar_bill",
                "place 0 64 0", "select 1", "place 1 64 0", "select 2", "use 0 64 0", "use 1 64 0", "select 3", "use 1 64 0",
                "select 4", "place 2 64 0", "use 2 64 0", "click 1", "save");
        String out = play(world, "select 8", "use 0 64 0", "use 1 64 0");
        assertInOrder(out, "You own this shop | 1 linked displays | account $10.00", "5x Diamond | $1.00 each | linked");
    }
}
