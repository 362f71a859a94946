// Stand-in for Minecraft 1.21.1's Language (intermediary class_2477), not the real class: the
// en_us translations that the client loads from each namespace's lang file.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class class_2477 {
    /**
     * Starts with no translations, so every key shows as itself until method_29427 sets a loaded
     * one; the game's default instance reads its own English file at start.
     */
    private static volatile class_2477 instance = new class_2477(Map.of());
    private final Map<String, String> translations;

    private class_2477(Map<String, String> translations) {
        this.translations = translations;
    }

    public static class_2477 method_10517() {
        return instance;
    }

    public static void method_29427(class_2477 language) {
        instance = language;
    }

    /** An unknown key shows as itself. */
    public String method_48307(String key) {
        return translations.getOrDefault(key, key);
    }

    // host side: what the client's resource reload reads, assets/<namespace>/lang/en_us.json.
    public static class_2477 load(Collection<String> namespaces) {
        Map<String, String> translations = new HashMap<>();
        try {
            for (String namespace : namespaces) {
                for (URL url : Collections.list(class_2477.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                            translations.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new class_2477(translations);
    }
}
