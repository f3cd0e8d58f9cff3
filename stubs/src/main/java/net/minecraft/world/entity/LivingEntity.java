package net.minecraft.world.entity;

/** Stand-in of the host's living entity: only players live in the stand-in. */
public abstract class LivingEntity {
}
