package net.minecraft.server.level;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** Stand-in of a server dimension: its blocks and saved data live in its folder. */
public final class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Path blocksFile;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path folder) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(folder.resolve("data"));
        this.blocksFile = folder.resolve("blocks.json");
        // Blocks are stored as packed position to block id.
        if (Files.exists(blocksFile)) DimensionDataStorage.read(blocksFile).getAsJsonObject().entrySet().forEach(e -> setBlock(
                BlockPos.of(Long.parseLong(e.getKey())), BuiltInRegistries.BLOCK.getValue(Identifier.parse(e.getValue().getAsString())).defaultBlockState()));
    }

    public MinecraftServer getServer() {
        return server;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    /**
     * Rewrites the whole blocks file and then the dimension's saved data on each call; the game
     * stores blocks in chunk region files instead.
     */
    public void save() {
        JsonObject json = new JsonObject();
        blocks.forEach((pos, state) -> json.addProperty(Long.toString(pos.asLong()), BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString()));
        DimensionDataStorage.write(blocksFile, json);
        dataStorage.save();
    }
}
