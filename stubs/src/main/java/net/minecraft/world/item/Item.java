package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

/** Stand-in of the host's Item with the hooks the mod overrides. */
public class Item {
    private final String descriptionId;
    private final int maxStackSize;

    public Item(Properties properties) {
        this.descriptionId = "item." + properties.id.namespace() + "." + properties.id.path();
        // The stack size is a plain field here; the game keeps it as a max stack size component
        // among the item's default components.
        this.maxStackSize = properties.maxStackSize;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
    }

    /** NeoForge's hook: true lets a sneaking player use this item on a block. */
    public boolean doesSneakBypassUse(ItemStack stack, LevelReader level, BlockPos pos, Player player) {
        return false;
    }

    public interface TooltipContext {
    }

    public static class Properties {
        private Identifier id;
        private int maxStackSize = 64;

        public Properties setId(Identifier id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
