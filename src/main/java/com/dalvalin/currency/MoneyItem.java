package com.dalvalin.currency;

import java.math.BigDecimal;

import net.minecraft.world.item.Item;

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
}
