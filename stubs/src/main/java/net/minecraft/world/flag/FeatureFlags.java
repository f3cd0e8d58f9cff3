package net.minecraft.world.flag;

/** Stand-in of the host's feature flags: only the vanilla set, which the stand-in does not check. */
public final class FeatureFlags {
    public static final FeatureFlags VANILLA_SET = new FeatureFlags();

    private FeatureFlags() {}
}
