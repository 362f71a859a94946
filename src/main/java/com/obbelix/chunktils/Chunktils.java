/*
 * Server-side entry point of the mod. On initialize it loads the config, then registers items,
 * blocks, creative tabs and the server packet receivers, and logs one line. The id helper builds a
 * class_2960 from MOD_ID and a given path.
 */
package com.obbelix.chunktils;

import com.obbelix.chunktils.net.ChunktilsNetworking;
import com.obbelix.chunktils.registry.ModBlocks;
import com.obbelix.chunktils.registry.ModCreativeTabs;
import com.obbelix.chunktils.registry.ModItems;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Chunktils implements ModInitializer {
    public static final String MOD_ID = "chunktils";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Config is loaded before the registration calls, so anything they read from
        // ChunktilsConfig sees the file's values, not the field defaults.
        ChunktilsConfig.load();
        ModItems.register();
        ModBlocks.register();
        ModCreativeTabs.register();
        ChunktilsNetworking.registerServerReceivers();

        LOGGER.info("Chunktils loaded");
    }
}
