package net.neoforged.neoforge.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/** Stand-in of NeoForge's holder of an item. */
public final class DeferredItem<I extends Item> extends DeferredHolder<Item, I> {
    DeferredItem(Identifier id) {
        super(id);
    }
}
