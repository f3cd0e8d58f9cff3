package net.minecraft.world.inventory;

/** Stand-in of the host's DataSlot: one int that a menu syncs to the client. */
public abstract class DataSlot {
    public abstract int get();

    public abstract void set(int value);
}
