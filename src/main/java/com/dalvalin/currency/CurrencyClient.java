/*
 * On the client only, ties each menu type to the screen that draws it, so a menu opened by the
 * server is shown with WalletScreen or AtmScreen.
 */
package com.dalvalin.currency;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = Currency.MOD_ID, value = Dist.CLIENT)
public final class CurrencyClient {
    private CurrencyClient() {
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(Currency.WALLET_MENU.get(), (menu, inventory, title) -> new WalletScreen(menu, inventory, title));
        event.register(Currency.ATM_MENU.get(), (menu, inventory, title) -> new AtmScreen(menu, inventory, title));
    }
}
