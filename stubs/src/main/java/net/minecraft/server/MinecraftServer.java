package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** Stand-in of the integrated server: the overworld and the nether of one world folder. */
public final class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    public MinecraftServer(Path world) {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, world));
        // Unlike the game's server, which also loads the End, getLevel gives null for any other
        // dimension.
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, world.resolve("DIM-1")));
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public @Nullable ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public void save() {
        levels.values().forEach(ServerLevel::save);
    }
}
