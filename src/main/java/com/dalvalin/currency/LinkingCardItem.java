/*
 * Stores, in a stack's custom data, which shop controller a linking card points at (a dimension id
 * and a packed block position) plus an automatic-linking flag. The shop controller block writes
 * the link through link, and the shop display block reads dimension, position and automatic to
 * find that controller. Sneak-using the card flips the flag, and the tooltip shows either the link
 * or a hint to make one.
 */
package com.dalvalin.currency;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public final class LinkingCardItem extends Item {
    private static final String POSITION_KEY = "controller_pos";
    private static final String DIMENSION_KEY = "controller_dimension";
    private static final String AUTOMATIC_KEY = "automatic";

    public LinkingCardItem(Properties properties) {
        super(properties);
    }

    /**
     * Overwrites any earlier link; position is a BlockPos packed with asLong, which the tooltip
     * unpacks with BlockPos.of.
     */
    public static void link(ItemStack stack, String dimension, long position) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            tag.putString(DIMENSION_KEY, dimension);
            tag.putLong(POSITION_KEY, position);
        });
    }

    /**
     * A card with no dimension entry yields an empty string, which isLinked treats as not linked;
     * position falls back to 0 in the same case.
     */
    public static String dimension(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString(DIMENSION_KEY).orElse("");
    }

    public static long position(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getLong(POSITION_KEY).orElse(0L);
    }

    public static boolean isLinked(ItemStack stack) {
        return !dimension(stack).isBlank();
    }

    public static boolean automatic(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean(AUTOMATIC_KEY).orElse(false);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        // Only a sneaking use toggles the flag, and only on the server, where the new value is
        // read back for the message. A plain use returns PASS and changes nothing here.
        if (player.isShiftKeyDown()) {
            if (!level.isClientSide()) {
                CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean(AUTOMATIC_KEY, !tag.getBoolean(AUTOMATIC_KEY).orElse(false)));
                CurrencyTransactions.message(player, Component.literal("Automatic linking: " + automatic(stack)), true);
            }
            return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        if (isLinked(stack)) {
            // Unpacks the stored long back into x, y and z for display.
            BlockPos position = BlockPos.of(position(stack));
            tooltipComponents.accept(Component.literal("Controller: " + position.getX() + ", " + position.getY() + ", " + position.getZ()).withStyle(ChatFormatting.GREEN));
            tooltipComponents.accept(Component.literal(dimension(stack)).withStyle(ChatFormatting.DARK_GRAY));
            tooltipComponents.accept(Component.literal("Automatic linking: " + automatic(stack)).withStyle(automatic(stack) ? ChatFormatting.GREEN : ChatFormatting.GRAY));
        } else {
            tooltipComponents.accept(Component.literal("Use on a Shop Controller to link").withStyle(ChatFormatting.GRAY));
        }
    }
}
