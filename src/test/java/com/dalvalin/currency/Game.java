package com.dalvalin.currency;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/** Plays the stand-in game as the README starts it, typing the commands, and returns what it prints. */
final class Game {
    private Game() {}

    static String play(Path world, String... commands) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Each command becomes one input line; when they run out the game loop ends and saves the
        // world.
        System.setIn(new ByteArrayInputStream(String.join("\n", commands).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Main.main(new String[]{"--world", world.toString(), Currency.class.getName(), CurrencyClient.class.getName()});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Each part must appear after the one before it. */
    static void assertInOrder(String output, String... parts) {
        int from = 0;
        for (String part : parts) {
            int found = output.indexOf(part, from);
            assertTrue(found >= 0, "missing \"" + part + "\" after position " + from + " in:\n" + output);
            // The search resumes after the whole match, so two equal parts need two separate
            // occurrences.
            from = found + part.length();
        }
    }
}
