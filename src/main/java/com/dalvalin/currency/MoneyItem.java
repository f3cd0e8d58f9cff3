package com.dalvalin.currency;

import java.math.BigDecimal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;

public final class MoneyItem extends Item {
    private final long cents;

    public MoneyItem(Properties properties, BigDecimal value) {
        super(properties);
        // Scales to whole cents, so 1.25 becomes 125. longValueExact throws if the value has more
        // than two decimals or does not fit a long.
        this.cents = value.movePointRight(2).longValueExact();
    }

    public BigDecimal value() {
        return BigDecimal.valueOf(cents, 2);
    }

    public long cents() {
        return cents;
    }

    /**
     * A sneaking player's use still reaches the block, so a shop display can take a coin or note
     * as its price.
     */
    @Override
    public boolean doesSneakBypassUse(ItemStack stack, LevelReader level, BlockPos pos, Player player) {
        return true;
    }
}
