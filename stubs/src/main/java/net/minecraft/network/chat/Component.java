package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

/** Stand-in of the host's text component: a literal or a translation key. */
public final class Component {
    /** The loaded language, key to text; the loader fills it from each en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    /** An unknown key stays as it is. */
    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }

    /** The stand-in prints plain text, so the format is not kept. */
    public Component withStyle(ChatFormatting format) {
        return this;
    }
}
