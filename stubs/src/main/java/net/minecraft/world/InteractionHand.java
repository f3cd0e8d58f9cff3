package net.minecraft.world;

/** Stand-in of the host's hands: the stand-in plays the main hand only. */
public enum InteractionHand {
    MAIN_HAND
}
