// Stand-in for Minecraft 1.20.1's Language (host code no registry serves): the names of the vanilla
// items the stand-ins know, and every assets/<namespace>/lang/en_us.json on the classpath, merged.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.ClasspathResources;

public class Language {
    private static Language instance;
    private final Map<String, String> strings = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            instance.strings.put("item.minecraft.diamond_sword", "Diamond Sword");
            instance.strings.put("item.minecraft.iron_axe", "Iron Axe");
            instance.strings.put("item.minecraft.stick", "Stick");
            for (String path : ClasspathResources.list("assets")) {
                if (!path.matches("assets/[^/]+/lang/en_us\\.json")) continue;
                ClasspathResources.readAll(path).forEach(json ->
                        json.entrySet().forEach(e -> instance.strings.put(e.getKey(), e.getValue().getAsString())));
            }
        }
        return instance;
    }

    public boolean has(String key) {
        return strings.containsKey(key);
    }

    public String getOrDefault(String key) {
        return strings.getOrDefault(key, key);
    }
}
