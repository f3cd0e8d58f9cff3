/*
 * Runs a shop display: each block position has an Offer in CurrencyData holding its owner, linked
 * controller key, item id, stock count and price in cents. The owner stocks it by using a product
 * on it, sets the price by sneak-using a money item, links it with a linking card, and clears it
 * with a sneaking empty-hand use. Anyone else buys one item per empty-hand use, paid through
 * CurrencyTransactions.debit and credited to the linked controller owner's account. Placement and
 * each use first claim the display and read its Offer, and every change is written back with
 * setOffer.
 */
package com.dalvalin.currency;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class ShopDisplayBlock extends Block {
    public ShopDisplayBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // Only a server-side placement by a player records anything; other placers leave the
        // display unclaimed here.
        if (!(level instanceof ServerLevel server) || !(placer instanceof Player player)) return;
        CurrencyData data = CurrencyData.get(server);
        data.claimDisplay(server, pos, player.getUUID());
        CurrencyData.Offer offer = data.offer(server, pos);
        // A newly placed display links itself to the controller of the first automatic linking card
        // in the placer's inventory whose controller the placer still owns.
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack card = player.getInventory().getItem(slot);
            if (card.getItem() instanceof LinkingCardItem && LinkingCardItem.isLinked(card) && LinkingCardItem.automatic(card)
                    && LinkingCardItem.dimension(card).equals(server.dimension().identifier().toString())) {
                // The key is the dimension id, a pipe and the packed position, built the same way
                // in useItemOn; the dimension check above skips cards whose controller is in
                // another dimension.
                String controllerKey = server.dimension().identifier() + "|" + LinkingCardItem.position(card);
                CurrencyData.Controller controller = data.controller(controllerKey);
                if (controller != null && controller.owner().equals(player.getUUID())) {
                    data.setOffer(server, pos, offer.withController(controllerKey));
                    CurrencyTransactions.message(player, Component.literal("Shop display automatically linked."), true);
                    return;
                }
            }
        }
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // An empty hand is not a product: status, clearing and buying happen in useWithoutItem.
        if (stack.isEmpty()) return InteractionResult.TRY_WITH_EMPTY_HAND;
        // The client only reports success; every state change happens on the server.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        ServerLevel server = (ServerLevel) level;
        CurrencyData data = CurrencyData.get(server);
        data.claimDisplay(server, pos, player.getUUID());
        CurrencyData.Offer offer = data.offer(server, pos);
        // A non-owner holding any item is turned away rather than buying, since buying needs an
        // empty hand.
        if (!offer.owner().equals(player.getUUID())) {
            CurrencyTransactions.message(player, Component.literal("Use an empty hand to purchase from this display."), true);
            return InteractionResult.CONSUME;
        }
        // A card is checked in order: linked at all, same dimension, then a controller record the
        // user owns; only then is the controller key stored, with stock and price kept.
        if (stack.getItem() instanceof LinkingCardItem) {
            if (!LinkingCardItem.isLinked(stack)) {
                CurrencyTransactions.message(player, Component.literal("Link the card to a Shop Controller first."), true);
                return InteractionResult.CONSUME;
            }
            if (!LinkingCardItem.dimension(stack).equals(server.dimension().identifier().toString())) {
                CurrencyTransactions.message(player, Component.literal("The controller is in another dimension."), true);
                return InteractionResult.CONSUME;
            }
            String controllerKey = server.dimension().identifier() + "|" + LinkingCardItem.position(stack);
            CurrencyData.Controller controller = data.controller(controllerKey);
            if (controller == null || !controller.owner().equals(player.getUUID())) {
                CurrencyTransactions.message(player, Component.literal("That controller is missing or belongs to another player."), true);
                return InteractionResult.CONSUME;
            }
            data.setOffer(server, pos, offer.withController(controllerKey));
            CurrencyTransactions.message(player, Component.literal("Display linked to Shop Controller."), true);
            return InteractionResult.CONSUME;
        }
        // Only a sneaking use sets the price, from one item's value regardless of stack count, and
        // the money stays in hand; a non-sneaking use with money falls through and is stocked like
        // any product.
        if (stack.getItem() instanceof MoneyItem money && player.isShiftKeyDown()) {
            data.setOffer(server, pos, offer.withPrice(money.cents()));
            CurrencyTransactions.message(player, Component.literal("Price set to " + CurrencyTransactions.format(money.cents()) + " each."), true);
            return InteractionResult.CONSUME;
        }
        String itemId = itemId(stack).toString();
        // A display holds one item id at a time; a blank id accepts any product.
        if (!offer.itemId().isBlank() && !offer.itemId().equals(itemId)) {
            CurrencyTransactions.message(player, Component.literal("Sneak-use with an empty hand to clear the current stock first."), true);
            return InteractionResult.CONSUME;
        }
        int added = stack.getCount();
        String displayName = stack.getHoverName().getString();
        // Caps the total at Integer.MAX_VALUE without overflowing: stock 100 plus 64 gives 164,
        // while stock Integer.MAX_VALUE - 5 plus 64 adds only 5.
        int newStock = Math.min(Integer.MAX_VALUE - offer.stock(), added) + offer.stock();
        // Players with instabuild keep the held stack; otherwise the whole stack is taken.
        if (!player.getAbilities().instabuild) stack.setCount(0);
        // Owner, controller key and price carry over; only item id and stock change.
        data.setOffer(server, pos, new CurrencyData.Offer(offer.owner(), offer.controllerKey(), itemId, newStock, offer.priceCents()));
        CurrencyTransactions.message(player, Component.literal("Stocked " + added + "x " + displayName + " at " + CurrencyTransactions.format(offer.priceCents()) + " each."), true);
        return InteractionResult.CONSUME;
    }

    private static Identifier itemId(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        ServerLevel server = (ServerLevel) level;
        CurrencyData data = CurrencyData.get(server);
        data.claimDisplay(server, pos, player.getUUID());
        CurrencyData.Offer offer = data.offer(server, pos);
        // Owners never buy from their own display; the sneak flag picks clearing over showing the
        // status line.
        if (offer.owner().equals(player.getUUID())) {
            if (player.isShiftKeyDown()) {
                returnStock(player, offer);
                // Clearing keeps the price and the controller link, so restocking needs neither
                // again.
                data.setOffer(server, pos, new CurrencyData.Offer(offer.owner(), offer.controllerKey(), "", 0, offer.priceCents()));
                CurrencyTransactions.message(player, Component.literal("Display stock cleared and returned."), true);
            } else {
                String link = offer.controllerKey().isBlank() ? "NOT LINKED" : "linked";
                CurrencyTransactions.message(player, Component.literal(description(offer) + " | " + link + " | Hold a product to stock; sneak-use money to set price; use a linking card to link."), false);
            }
            return InteractionResult.CONSUME;
        }
        if (offer.itemId().isBlank() || offer.stock() <= 0) {
            CurrencyTransactions.message(player, Component.literal("This display is out of stock."), true);
            return InteractionResult.CONSUME;
        }
        // A key with no controller record stops the sale here, before any money moves.
        CurrencyData.Controller controller = data.controller(offer.controllerKey());
        if (controller == null) {
            CurrencyTransactions.message(player, Component.literal("This display is not linked to a working Shop Controller."), true);
            return InteractionResult.CONSUME;
        }
        // Payment comes first: when debit fails nothing has changed and no item is handed out;
        // when it succeeds the buyer's loose money, wallets and account have already been merged
        // with the change returned.
        if (!CurrencyTransactions.debit(player, server, offer.priceCents())) {
            CurrencyTransactions.message(player, Component.literal("Insufficient funds. Price: " + CurrencyTransactions.format(offer.priceCents())), true);
            return InteractionResult.CONSUME;
        }
        Item item = CurrencyTransactions.item(offer.itemId());
        ItemStack purchase = new ItemStack(item);
        // One item per use, dropped at the player when the inventory has no room.
        if (!player.getInventory().add(purchase)) player.drop(purchase, false);
        // The seller credited is the linked controller's owner, not the offer's owner field, and
        // stock drops by one only after payment.
        data.addAccount(controller.owner(), offer.priceCents());
        data.setOffer(server, pos, offer.withStock(offer.stock() - 1));
        CurrencyTransactions.message(player, Component.literal("Purchased " + new ItemStack(item).getHoverName().getString() + " for " + CurrencyTransactions.format(offer.priceCents())), true);
        return InteractionResult.CONSUME;
    }

    /**
     * Builds the status text: "Empty display" with the price when no item is stocked, otherwise
     * count, item name and unit price.
     */
    private static String description(CurrencyData.Offer offer) {
        if (offer.itemId().isBlank()) return "Empty display | price " + CurrencyTransactions.format(offer.priceCents());
        ItemStack stack = new ItemStack(CurrencyTransactions.item(offer.itemId()));
        return offer.stock() + "x " + stack.getHoverName().getString() + " | " + CurrencyTransactions.format(offer.priceCents()) + " each";
    }

    /**
     * Hands the stock back in stacks no larger than the item's default maximum, dropping what does
     * not fit; 130 items with a maximum of 64 go out as 64, 64 and 2. A blank item id returns
     * nothing.
     */
    private static void returnStock(Player player, CurrencyData.Offer offer) {
        if (offer.itemId().isBlank()) return;
        Item item = CurrencyTransactions.item(offer.itemId());
        int remaining = offer.stock();
        while (remaining > 0) {
            int count = Math.min(remaining, item.getDefaultMaxStackSize());
            ItemStack stack = new ItemStack(item, count);
            if (!player.getInventory().add(stack)) player.drop(stack, false);
            remaining -= count;
        }
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        if (level instanceof ServerLevel server) {
            // When removeOffer hands back an offer, its stock goes to the player breaking the
            // block, who need not be the display's owner.
            CurrencyData.Offer offer = CurrencyData.get(server).removeOffer(server, pos);
            if (offer != null) returnStock(player, offer);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
