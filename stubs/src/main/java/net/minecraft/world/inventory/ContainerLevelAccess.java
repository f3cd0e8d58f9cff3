package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** Stand-in of the host's ContainerLevelAccess: the block a menu belongs to, if any. */
public record ContainerLevelAccess(Level level, BlockPos pos) {
    public static final ContainerLevelAccess NULL = new ContainerLevelAccess(null, null);

    public static ContainerLevelAccess create(Level level, BlockPos pos) {
        return new ContainerLevelAccess(level, pos);
    }
}
