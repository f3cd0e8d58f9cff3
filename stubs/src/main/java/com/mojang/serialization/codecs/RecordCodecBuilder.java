/*
 * Writes each field under its name into one JsonObject and reads fields in group order into an
 * array for the constructor, where DataFixerUpper's builder works through DynamicOps.
 */
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Function;

/** Stand-in of DataFixerUpper's RecordCodecBuilder: a record as a JSON object, for 1, 3 and 5 fields. */
public record RecordCodecBuilder<O, F>(Codec.Field<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private static <O> Codec<O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        return new Codec<>(value -> {
            JsonObject json = new JsonObject();
            for (RecordCodecBuilder<O, ?> field : fields) json.add(field.field.name(), field.encode(value));
            return json;
        }, json -> {
            Object[] values = new Object[fields.size()];
            for (int i = 0; i < values.length; i++) values[i] = fields.get(i).decode(json.getAsJsonObject());
            return constructor.apply(values);
        });
    }

    private JsonElement encode(O value) {
        return field.codec().encode(getter.apply(value));
    }

    private F decode(JsonObject json) {
        JsonElement value = json.get(field.name());
        if (value != null) return field.codec().decode(value);
        if (field.optional()) return field.fallback();
        // A missing required field throws here, where DataFixerUpper returns an error DataResult
        // instead.
        throw new IllegalStateException("Missing field " + field.name());
    }

    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) {
            return new P1<>(List.<RecordCodecBuilder<O, ?>>of(a));
        }

        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(List.<RecordCodecBuilder<O, ?>>of(a, b, c));
        }

        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
            return new P5<>(List.<RecordCodecBuilder<O, ?>>of(a, b, c, d, e));
        }
    }

    @SuppressWarnings("unchecked")
    public record P1<O, A>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> instance, Function<A, O> f) {
            return build(fields, v -> f.apply((A) v[0]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P3<O, A, B, C>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> instance, Function3<A, B, C, O> f) {
            return build(fields, v -> f.apply((A) v[0], (B) v[1], (C) v[2]));
        }
    }

    @SuppressWarnings("unchecked")
    public record P5<O, A, B, C, D, E>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> instance, Function5<A, B, C, D, E, O> f) {
            return build(fields, v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4]));
        }
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface Function5<A, B, C, D, E, R> {
        R apply(A a, B b, C c, D d, E e);
    }
}
