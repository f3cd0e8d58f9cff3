package net.minecraft.world;

/** Stand-in of the host's interaction results. */
public enum InteractionResult {
    SUCCESS, CONSUME, PASS, TRY_WITH_EMPTY_HAND;

    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME;
    }
}
