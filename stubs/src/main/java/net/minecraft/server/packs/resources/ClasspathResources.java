// Stand-in for Minecraft's resource manager (net.minecraft.server.packs.resources): reads data files from the class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class ClasspathResources {
    /** Every resource under the folder whose path ends with the suffix, by path, in path order. */
    public static Map<String, String> list(String folder, String suffix) {
        Map<String, String> found = new TreeMap<>();
        try {
            for (URL root : Collections.list(ClasspathResources.class.getClassLoader().getResources(folder))) {
                if (root.getProtocol().equals("file")) {
                    Path base = Path.of(root.toURI()).getParent();
                    try (Stream<Path> files = Files.walk(base.resolve(folder))) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            String path = base.relativize(file).toString().replace('\\', '/');
                            if (path.endsWith(suffix)) found.put(path, Files.readString(file));
                        }
                    }
                } else if (root.openConnection() instanceof JarURLConnection connection) {
                    JarFile jar = connection.getJarFile();
                    for (var entry : Collections.list(jar.entries())) {
                        if (entry.getName().startsWith(folder + "/") && entry.getName().endsWith(suffix)) {
                            found.put(entry.getName(), new String(jar.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private ClasspathResources() {
    }
}
