package io.github.lorrilin.config;

import dev.architectury.platform.Platform;

import io.github.lorrilin.FetzisDisplays;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class FetzisDisplaysConfig {

    /**
     * No setting is read anywhere yet, so this only reads the file when one exists and reports
     * how many settings it holds; it writes no file.
     */
    public static void loadConfig() {
        Path file = Platform.getConfigFolder().resolve("fetzisdisplays.properties");
        // A missing file is no error: nothing is logged and no file is made.
        if (!Files.exists(file)) {
            return;
        }
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            properties.load(reader);
            FetzisDisplays.LOGGER.info("[fetzisdisplays] Read {} settings from {}", properties.size(), file);
        } catch (IOException | IllegalArgumentException e) {
            FetzisDisplays.LOGGER.warn("[fetzisdisplays] Could not read {}", file, e);
        }
    }
}
