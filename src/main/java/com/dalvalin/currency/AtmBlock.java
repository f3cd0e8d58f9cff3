/*
 * Defines the ATM block: when a player uses it and no held item takes over the use, the server
 * opens the ATM menu for that player with a translated title, bound to this block's level and
 * position.
 */
package com.dalvalin.currency;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class AtmBlock extends Block {
    public AtmBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu opens only on the server. Its access ties it to this block, so it closes once
        // the ATM is gone.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(new SimpleMenuProvider((id, inventory, ignored) -> new AtmMenu(id, inventory, ContainerLevelAccess.create(level, pos)), Component.translatable("screen.currency.atm")));
        }
        // Both results count as consuming the action, so Main.use stops here and the held item is
        // not used afterwards; only the client side reports SUCCESS.
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
