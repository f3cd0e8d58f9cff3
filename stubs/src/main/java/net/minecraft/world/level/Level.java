package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** Stand-in of the host's level: a dimension's blocks, on the server or the client side. */
public class Level implements LevelReader {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = new ResourceKey<>(Identifier.withDefaultNamespace("the_nether"));

    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    /** Null where no block stands. */
    public @Nullable BlockState getBlockState(BlockPos pos) {
        // Gives null at an empty position, unlike the game's Level, which returns the air block
        // state there.
        return blocks.get(pos);
    }

    /** A null state removes the block. */
    public void setBlock(BlockPos pos, @Nullable BlockState state) {
        if (state == null) blocks.remove(pos);
        else blocks.put(pos, state);
    }
}
