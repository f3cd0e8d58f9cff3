package net.minecraft.world.item;

/** Stand-in of the host's tooltip flag; the stand-in has no advanced tooltips. */
public interface TooltipFlag {
}
