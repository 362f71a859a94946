// Stand-in for Fabric Loader's FabricLoaderImpl, not the real class: it reads each fabric.mod.json
// on the classpath and runs the mods' entrypoints, as Fabric does when the game starts.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2966;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final List<String> modIds = new ArrayList<>();
    private Path gameDir = Path.of(".");

    private FabricLoaderImpl() {
    }

    @Override
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    // host side: starts the game in gameDir. The vanilla registries are filled, then each mod's
    // main entrypoints run, then its client ones, since the integrated client is always there.
    public synchronized void load(Path gameDir) throws IOException, ReflectiveOperationException {
        if (!modIds.isEmpty()) {
            throw new IllegalStateException("The mods are loaded already");
        }
        this.gameDir = gameDir;
        class_2966.method_12851();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                modIds.add(mod.get("id").getAsString());
                mods.add(mod);
            }
        }
        for (JsonObject mod : mods) {
            for (Object entrypoint : entrypoints(mod, "main")) {
                ((ModInitializer) entrypoint).onInitialize();
            }
        }
        for (JsonObject mod : mods) {
            for (Object entrypoint : entrypoints(mod, "client")) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String name) throws ReflectiveOperationException {
        List<Object> instances = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints != null && entrypoints.has(name)) {
            for (JsonElement className : entrypoints.getAsJsonArray(name)) {
                instances.add(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return instances;
    }

    // host side: the namespaces whose assets the client reads: minecraft and each mod's id.
    public List<String> namespaces() {
        List<String> namespaces = new ArrayList<>(modIds);
        namespaces.add(0, "minecraft");
        return namespaces;
    }
}
