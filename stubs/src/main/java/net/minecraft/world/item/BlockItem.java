package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** Stand-in of the host's BlockItem: named after its block. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public String getDescriptionId() {
        return block.getDescriptionId();
    }
}
