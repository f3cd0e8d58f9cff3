package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

/** Stand-in of the host's BlockBehaviour: the use hooks, which BlockState calls. */
public abstract class BlockBehaviour {
    private final String descriptionId;

    /**
     * Keeps only the description id, whereas the game's constructor also stores the properties'
     * sound, friction, drops and other settings.
     */
    protected BlockBehaviour(Properties properties) {
        this.descriptionId = "block." + properties.id.namespace() + "." + properties.id.path();
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Colour, strength and occlusion only matter to a renderer and to mining, which the stand-in has not. */
    public static class Properties {
        private Identifier id;

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(Identifier id) {
            this.id = id;
            return this;
        }

        public Properties mapColor(MapColor color) {
            return this;
        }

        public Properties strength(float strength) {
            return this;
        }

        public Properties noOcclusion() {
            return this;
        }
    }
}
