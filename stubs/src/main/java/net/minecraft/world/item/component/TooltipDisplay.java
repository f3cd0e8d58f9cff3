package net.minecraft.world.item.component;

/** Stand-in of the host's tooltip display settings; the stand-in hides no tooltip part. */
public final class TooltipDisplay {
}
