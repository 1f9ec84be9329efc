// Stand-in for Minecraft 1.20.1's resource manager (host code no registry serves): reads the asset and
// data files of the classpath folders.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Stream;

public final class ClasspathResources {
    private ClasspathResources() {}

    /** The paths of the files under a top folder ("assets" or "data") in every classpath folder. */
    public static List<String> list(String folder) {
        TreeSet<String> paths = new TreeSet<>();
        try {
            for (URL url : urls(folder)) {
                Path top = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(top)) {
                    files.filter(Files::isRegularFile)
                            .forEach(f -> paths.add(folder + "/" + top.relativize(f).toString().replace('\\', '/')));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return new ArrayList<>(paths);
    }

    /** Every classpath copy of a JSON file, parsed. */
    public static List<JsonObject> readAll(String path) {
        List<JsonObject> copies = new ArrayList<>();
        for (URL url : urls(path)) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                copies.add(JsonParser.parseReader(reader).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return copies;
    }

    private static List<URL> urls(String path) {
        try {
            return Collections.list(ClasspathResources.class.getClassLoader().getResources(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
