package net.neoforged.fml;

/** Stand-in of NeoForge's mod container: the loaded mod's id. */
public final class ModContainer {
    private final String modId;

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }
}
