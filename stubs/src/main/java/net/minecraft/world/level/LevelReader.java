package net.minecraft.world.level;

/** Stand-in of the host's read-only view of a level. */
public interface LevelReader {
}
