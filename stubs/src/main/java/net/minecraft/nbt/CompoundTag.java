package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Stand-in of the host's compound tag: strings, longs and booleans by key. */
public record CompoundTag(Map<String, Object> values) {
    public CompoundTag copy() {
        return new CompoundTag(new HashMap<>(values));
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public Optional<String> getString(String key) {
        return get(key, String.class);
    }

    public Optional<Long> getLong(String key) {
        return get(key, Long.class);
    }

    public Optional<Boolean> getBoolean(String key) {
        return get(key, Boolean.class);
    }

    /**
     * Only the putter's own type reads back; the game's numeric tags convert, so getLong reads a
     * boolean too.
     */
    private <T> Optional<T> get(String key, Class<T> type) {
        return Optional.ofNullable(values.get(key)).filter(type::isInstance).map(type::cast);
    }
}
