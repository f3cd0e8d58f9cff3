/*
 * Registers the mod's content with NeoForge: five blocks with matching block items, the wallet,
 * the linking card, the shopping list, ten money denominations, the two menu types, and a creative
 * tab listing the items. Every entry is a deferred holder that resolves only after its register
 * has been attached to the mod event bus in the constructor. For that reason .get() must not run
 * earlier, and the tab's icon and contents are passed as lambdas. Money items carry their face
 * value as a BigDecimal, and moneyDescending gives the denominations in a fixed largest-first
 * order.
 */
package com.dalvalin.currency;

import com.mojang.logging.LogUtils;

import java.math.BigDecimal;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(Currency.MOD_ID)
public final class Currency {
    public static final String MOD_ID = "currency";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MOD_ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MOD_ID);

    /**
     * The two-argument constructor reference is what the client uses to build its own copy of a
     * menu when the server opens one.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<WalletMenu>> WALLET_MENU = MENUS.register("wallet", () -> new MenuType<>(WalletMenu::new, FeatureFlags.VANILLA_SET));
    public static final DeferredHolder<MenuType<?>, MenuType<AtmMenu>> ATM_MENU = MENUS.register("atm", () -> new MenuType<>(AtmMenu::new, FeatureFlags.VANILLA_SET));

    /**
     * The lambda adjusts the default block properties: stone map colour and hardness 1.5.
     */
    public static final DeferredBlock<AtmBlock> ATM = BLOCKS.registerBlock(
            "atm",
            AtmBlock::new,
            properties -> properties.mapColor(MapColor.STONE).strength(1.5f)
    );

    public static final DeferredBlock<ShopControllerBlock> SHOP_CONTROLLER = BLOCKS.registerBlock(
        "shop_controller",
        ShopControllerBlock::new,
        properties -> properties.mapColor(MapColor.STONE).strength(1.5f)
    );

    /**
     * The stock crate, shelf and table share ShopDisplayBlock and differ only in their properties.
     */
    public static final DeferredBlock<ShopDisplayBlock> STOCK_CRATE = BLOCKS.registerBlock(
        "stock_crate",
        ShopDisplayBlock::new,
        properties -> properties.mapColor(MapColor.STONE).strength(1.5f)
    );

    /**
     * The shelf and table are softer wood blocks marked noOcclusion, so they do not hide the faces
     * of neighbouring blocks.
     */
    public static final DeferredBlock<ShopDisplayBlock> SHELF = BLOCKS.registerBlock(
        "shelf",
        ShopDisplayBlock::new,
        properties -> properties.mapColor(MapColor.WOOD).strength(0.5f).noOcclusion()
    );

    public static final DeferredBlock<ShopDisplayBlock> TABLE = BLOCKS.registerBlock(
        "table",
        ShopDisplayBlock::new,
        properties -> properties.mapColor(MapColor.WOOD).strength(0.5f).noOcclusion()
    );

    /**
     * Each block item reuses its block's name, so the block and the item share one id.
     */
    public static final DeferredItem<BlockItem> ATM_ITEM = blockItem("atm", ATM);

    public static final DeferredItem<BlockItem> SHOP_CONTROLLER_ITEM = blockItem("shop_controller", SHOP_CONTROLLER);

    public static final DeferredItem<BlockItem> STOCK_CRATE_ITEM = blockItem("stock_crate", STOCK_CRATE);

    public static final DeferredItem<BlockItem> SHELF_ITEM = blockItem("shelf", SHELF);

    public static final DeferredItem<BlockItem> TABLE_ITEM = blockItem("table", TABLE);

    /**
     * Wallets stack to 1, so each wallet stack is a single wallet with its own balance.
     */
    public static final DeferredItem<WalletItem> WALLET = ITEMS.registerItem(
            "wallet",
            WalletItem::new,
            properties -> properties.stacksTo(1)
    );

    public static final DeferredItem<LinkingCardItem> LINKING_CARD = ITEMS.registerItem(
        "linking_card",
        LinkingCardItem::new,
        properties -> properties.stacksTo(1)
    );

    public static final DeferredItem<Item> SHOPPING_LIST = simpleItem("shopping_list");

    /**
     * Face values are given as strings so that BigDecimal holds them exactly; for example, "0.10"
     * stays one tenth rather than the nearest binary double.
     */
    public static final DeferredItem<MoneyItem> PENNY = money("penny", "0.01");
    public static final DeferredItem<MoneyItem> NICKEL = money("nickel", "0.05");
    public static final DeferredItem<MoneyItem> DIME = money("dime", "0.10");
    public static final DeferredItem<MoneyItem> QUARTER = money("quarter", "0.25");
    public static final DeferredItem<MoneyItem> DOLLAR_BILL = money("dollar_bill", "1.00");
    public static final DeferredItem<MoneyItem> FIVE_DOLLAR_BILL = money("five_dollar_bill", "5.00");
    public static final DeferredItem<MoneyItem> TEN_DOLLAR_BILL = money("ten_dollar_bill", "10.00");
    public static final DeferredItem<MoneyItem> TWENTY_DOLLAR_BILL = money("twenty_dollar_bill", "20.00");
    public static final DeferredItem<MoneyItem> FIFTY_DOLLAR_BILL = money("fifty_dollar_bill", "50.00");
    public static final DeferredItem<MoneyItem> HUNDRED_DOLLAR_BILL = money("hundred_dollar_bill", "100.00");

    /**
     * The icon is supplied lazily because DOLLAR_BILL is not yet resolved when this holder is
     * created.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CURRENCY_TAB = TABS.register(
            "currency",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.currency"))
                    .icon(() -> DOLLAR_BILL.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Items appear in the tab in the order they are accepted here.
                        output.accept(ATM_ITEM.get());
                        output.accept(SHOP_CONTROLLER_ITEM.get());
                        output.accept(STOCK_CRATE_ITEM.get());
                        output.accept(SHELF_ITEM.get());
                        output.accept(TABLE_ITEM.get());
                        output.accept(WALLET.get());
                        output.accept(LINKING_CARD.get());
                        output.accept(SHOPPING_LIST.get());
                        output.accept(PENNY.get());
                        output.accept(NICKEL.get());
                        output.accept(DIME.get());
                        output.accept(QUARTER.get());
                        output.accept(DOLLAR_BILL.get());
                        output.accept(FIVE_DOLLAR_BILL.get());
                        output.accept(TEN_DOLLAR_BILL.get());
                        output.accept(TWENTY_DOLLAR_BILL.get());
                        output.accept(FIFTY_DOLLAR_BILL.get());
                        output.accept(HUNDRED_DOLLAR_BILL.get());
                    })
                    .build()
    );

    /**
     * NeoForge passes the mod event bus here. Attaching the four registers is what makes their
     * entries get created during registration.
     */
    public Currency(IEventBus modEventBus, ModContainer modContainer) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        TABS.register(modEventBus);
        MENUS.register(modEventBus);

        LOGGER.info("Loading Never Enough Currency for Minecraft 26.2");
    }

    private static DeferredBlock<Block> stoneBlock(String name) {
        return BLOCKS.registerSimpleBlock(name, properties -> properties.mapColor(MapColor.STONE).strength(1.5f));
    }

    private static DeferredBlock<Block> woodBlock(String name) {
        return BLOCKS.registerSimpleBlock(name, properties -> properties.mapColor(MapColor.WOOD).strength(0.5f));
    }

    private static DeferredItem<BlockItem> blockItem(String name, Supplier<? extends Block> block) {
        return ITEMS.registerSimpleBlockItem(name, block);
    }

    private static DeferredItem<Item> simpleItem(String name) {
        return ITEMS.registerSimpleItem(name);
    }

    /**
     * The string is parsed when the item is constructed, so a malformed value would throw
     * NumberFormatException during registration.
     */
    private static DeferredItem<MoneyItem> money(String name, String value) {
        return ITEMS.registerItem(name, properties -> new MoneyItem(properties, new BigDecimal(value)));
    }

    /**
     * Generic arrays cannot be created directly, hence the raw array and the unchecked
     * suppression.
     */
    @SuppressWarnings("unchecked")
    public static DeferredItem<MoneyItem>[] moneyDescending() {
        // A new array is built on each call, ordered from largest to smallest, so a caller may
        // change it without affecting others.
        return new DeferredItem[]{
                HUNDRED_DOLLAR_BILL,
                FIFTY_DOLLAR_BILL,
                TWENTY_DOLLAR_BILL,
                TEN_DOLLAR_BILL,
                FIVE_DOLLAR_BILL,
                DOLLAR_BILL,
                QUARTER,
                DIME,
                NICKEL,
                PENNY
        };
    }
}
