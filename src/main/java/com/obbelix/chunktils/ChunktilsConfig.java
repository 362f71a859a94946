/*
 * Loads server settings from chunktils.properties in the Fabric config directory into public
 * static fields, then writes the file back. load first seeds the shared Properties with the
 * current field values and lays the file's entries over them. It then parses each key, clamps or
 * normalises it, and stores the result back into the Properties. The rewritten file thus holds
 * every key in its accepted form. Any exception while reading or writing is logged, and the fields
 * keep whatever had been assigned before the failure.
 */
package com.obbelix.chunktils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Properties config stored as chunktils.properties in the config directory.
 */
public final class ChunktilsConfig {
    private static final Properties PROPERTIES = new Properties();

    /**
     * Defaults used when a key is missing; on load maxChunkRadius is clamped to 0..2 and each
     * per-tick rate to 1..4096.
     */
    public static int maxChunkRadius = 2;
    public static int mk1BlocksPerTick = 8;
    public static int mk2BlocksPerTick = 24;
    public static int mk3BlocksPerTick = 48;

    public static boolean liquidSealingAllowed = true;
    public static boolean requireEnoughStorageToStart = true;
    public static boolean autoResumeWhenStorageFixed = true;
    /**
     * Clamped to 20..1200 on load.
     */
    public static int statRefreshTicks = 100;

    private ChunktilsConfig() {
    }

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("chunktils.properties");
        // Seeding before the file is read means keys absent from the file still get written out
        // with their default values.
        setDefaults();
        try {
            if (Files.exists(path)) {
                try (InputStream in = Files.newInputStream(path)) {
                    PROPERTIES.load(in);
                }
            }
            maxChunkRadius = readInt("maxChunkRadius", maxChunkRadius, 0, 2);
            mk1BlocksPerTick = readInt("mk1BlocksPerTick", mk1BlocksPerTick, 1, 4096);
            mk2BlocksPerTick = readInt("mk2BlocksPerTick", mk2BlocksPerTick, 1, 4096);
            mk3BlocksPerTick = readInt("mk3BlocksPerTick", mk3BlocksPerTick, 1, 4096);
            liquidSealingAllowed = readBool("liquidSealingAllowed", liquidSealingAllowed);
            requireEnoughStorageToStart = readBool("requireEnoughStorageToStart", requireEnoughStorageToStart);
            autoResumeWhenStorageFixed = readBool("autoResumeWhenStorageFixed", autoResumeWhenStorageFixed);
            statRefreshTicks = readInt("statRefreshTicks", statRefreshTicks, 20, 1200);
            write(path);
        } catch (Exception e) {
            Chunktils.LOGGER.warn("Failed to load Chunktils config, using defaults", e);
        }
    }

    private static void setDefaults() {
        PROPERTIES.setProperty("maxChunkRadius", Integer.toString(maxChunkRadius));
        PROPERTIES.setProperty("mk1BlocksPerTick", Integer.toString(mk1BlocksPerTick));
        PROPERTIES.setProperty("mk2BlocksPerTick", Integer.toString(mk2BlocksPerTick));
        PROPERTIES.setProperty("mk3BlocksPerTick", Integer.toString(mk3BlocksPerTick));
        PROPERTIES.setProperty("liquidSealingAllowed", Boolean.toString(liquidSealingAllowed));
        PROPERTIES.setProperty("requireEnoughStorageToStart", Boolean.toString(requireEnoughStorageToStart));
        PROPERTIES.setProperty("autoResumeWhenStorageFixed", Boolean.toString(autoResumeWhenStorageFixed));
        PROPERTIES.setProperty("statRefreshTicks", Integer.toString(statRefreshTicks));
    }

    private static int readInt(String key, int fallback, int min, int max) {
        int value = fallback;
        try {
            // A missing key yields the fallback's string. An empty or non-numeric value makes
            // parseInt throw and leaves value at fallback, so "abc" for mk1BlocksPerTick gives 8
            // on a first load.
            value = Integer.parseInt(PROPERTIES.getProperty(key, Integer.toString(fallback)).trim());
        } catch (Exception ignored) {
        }
        // Out-of-range values are clamped rather than rejected: 5000 for a rate becomes 4096, and
        // -3 becomes 1.
        value = Math.max(min, Math.min(max, value));
        PROPERTIES.setProperty(key, Integer.toString(value));
        return value;
    }

    private static boolean readBool(String key, boolean fallback) {
        String raw = PROPERTIES.getProperty(key, Boolean.toString(fallback)).trim();
        // Only true or yes in any case, or 1, read as true. Any other text reads as false instead
        // of falling back, so a misspelt true turns the setting off.
        boolean value = raw.equalsIgnoreCase("true") || raw.equalsIgnoreCase("yes") || raw.equals("1");
        PROPERTIES.setProperty(key, Boolean.toString(value));
        return value;
    }

    private static void write(Path path) throws IOException {
        // Creates the config directory if it is absent. store then rewrites the whole file from
        // the Properties, so comments a user added by hand are not kept.
        Files.createDirectories(path.getParent());
        try (OutputStream out = Files.newOutputStream(path)) {
            PROPERTIES.store(out, "Chunktils server config");
        }
    }
}
