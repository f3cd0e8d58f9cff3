package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/** Stand-in of the host's hit result: the block that was clicked. */
public record BlockHitResult(BlockPos blockPos) {
    public BlockPos getBlockPos() {
        return blockPos;
    }
}
