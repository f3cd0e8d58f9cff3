package net.minecraft.world.level.material;

/** Stand-in of the host's map colours: those the mod names. */
public final class MapColor {
    public static final MapColor STONE = new MapColor();
    public static final MapColor WOOD = new MapColor();

    private MapColor() {}
}
