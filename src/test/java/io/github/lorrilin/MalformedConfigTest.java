/*
 * Starts the mod with a config file it can't parse and checks that the mod still registers its
 * blocks.
 */
package io.github.lorrilin;

import static org.junit.jupiter.api.Assertions.*;

import host.GameHost;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class MalformedConfigTest {

    @Test
    void aMalformedConfigIsSkippedAndTheModStarts() throws Exception {
        Path file = Path.of("target", "config", "fetzisdisplays.properties");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "bad=\\uZZ12\n");
        try {
            GameHost.start("fabric");
        } finally {
            // The file is deleted even if start fails, so later runs never see the bad file.
            Files.delete(file);
        }
        assertTrue(BuiltInRegistries.BLOCK.containsKey(Identifier.fromNamespaceAndPath("fetzisdisplays", "workbench")));
    }
}
