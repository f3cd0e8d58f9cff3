package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** Stand-in of DataFixerUpper's Codec: reads and writes Gson's JsonElement. */
public record Codec<A>(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
    public static final Codec<String> STRING = new Codec<>(JsonPrimitive::new, JsonElement::getAsString);
    public static final Codec<Integer> INT = new Codec<>(JsonPrimitive::new, JsonElement::getAsInt);
    public static final Codec<Long> LONG = new Codec<>(JsonPrimitive::new, JsonElement::getAsLong);

    public JsonElement encode(A value) {
        return encoder.apply(value);
    }

    public A decode(JsonElement json) {
        return decoder.apply(json);
    }

    /** JSON keys are strings, so each key goes through its codec as a string primitive. */
    public static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return new Codec<>(map -> {
            JsonObject json = new JsonObject();
            map.forEach((key, value) -> json.add(keys.encode(key).getAsString(), values.encode(value)));
            return json;
        }, json -> {
            Map<K, V> map = new HashMap<>();
            json.getAsJsonObject().entrySet().forEach(e -> map.put(keys.decode(new JsonPrimitive(e.getKey())), values.decode(e.getValue())));
            return map;
        });
    }

    public Field<A> fieldOf(String name) {
        return new Field<>(this, name, false, null);
    }

    public Field<A> optionalFieldOf(String name, A fallback) {
        return new Field<>(this, name, true, fallback);
    }

    /** A named field of a record codec; a missing optional field reads as its fallback. */
    public record Field<A>(Codec<A> codec, String name, boolean optional, A fallback) {
        public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
            return new RecordCodecBuilder<>(this, getter);
        }
    }
}
