/*
 * Defines the shop controller block, whose ownership lives in CurrencyData under the block's
 * position. Placing it claims it for the placer; using it with a linking card binds the card to it
 * if the user owns it; using it otherwise reports the owner, the number of linked displays and the
 * owner's account balance; breaking it removes its record. Each server-side use calls
 * claimController before reading the controller back.
 */
package com.dalvalin.currency;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public final class ShopControllerBlock extends Block {
    public ShopControllerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // Only a server-side placement by a player claims the controller; other placers record
        // nothing here.
        if (level instanceof ServerLevel server && placer instanceof Player player) {
            CurrencyData.get(server).claimController(server, pos, player.getUUID());
        }
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Any other held item returns TRY_WITH_EMPTY_HAND, so the game falls through to
        // useWithoutItem and shows the status instead.
        if (!(stack.getItem() instanceof LinkingCardItem)) return InteractionResult.TRY_WITH_EMPTY_HAND;
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        ServerLevel server = (ServerLevel) level;
        CurrencyData data = CurrencyData.get(server);
        data.claimController(server, pos, player.getUUID());
        CurrencyData.Controller controller = data.controller(server, pos);
        // Ownership is decided by the owner read back after the claim, not by the claim call
        // itself, so a user who is not the recorded owner gets only a refusal.
        if (!controller.owner().equals(player.getUUID())) {
            CurrencyTransactions.message(player, Component.literal("Only the shop owner can link this controller."), true);
            return InteractionResult.CONSUME;
        }
        // Stores the dimension id as text and the position packed with asLong; ShopDisplayBlock
        // joins the two with a pipe to look the controller up again.
        LinkingCardItem.link(stack, server.dimension().identifier().toString(), pos.asLong());
        CurrencyTransactions.message(player, Component.literal("Linking card bound to controller at " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ()), true);
        return InteractionResult.CONSUME;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide()) {
            ServerLevel server = (ServerLevel) level;
            CurrencyData data = CurrencyData.get(server);
            data.claimController(server, pos, player.getUUID());
            CurrencyData.Controller controller = data.controller(server, pos);
            // Other players see the owner's raw UUID, not a player name.
            String owner = controller.owner().equals(player.getUUID()) ? "You own this shop" : "Shop owned by " + controller.owner();
            String key = CurrencyData.key(server, pos);
            CurrencyTransactions.message(player, Component.literal(owner + " | " + data.linkedOfferCount(key) + " linked displays | account " + CurrencyTransactions.format(data.account(controller.owner()))), false);
        }
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Drops the controller record on the server before super handles the block's removal.
        if (level instanceof ServerLevel server) CurrencyData.get(server).removeController(server, pos);
        return super.playerWillDestroy(level, pos, state, player);
    }
}
