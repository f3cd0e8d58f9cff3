package net.minecraft.world.entity.player;

/** Stand-in of a player's abilities: creative building. */
public final class Abilities {
    public boolean instabuild;
}
