package com.talvevio.classgemcore.api;

import com.talvevio.classgemcore.passive.GemPassive;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry point for gem mods: the passives registered here are the ones GemPassiveHandler calls back.
 */
public class ClassGemCoreAPI {
    /** Keyed by gem id, so registering a passive again replaces it rather than running it twice. */
    private static final Map<String, GemPassive> PASSIVES = new LinkedHashMap<>();

    public static synchronized void registerPassive(GemPassive passive) {
        // LinkedHashMap.put on an existing id keeps the passive's first position, so callback
        // order stays registration order.
        PASSIVES.put(passive.getGemId(), passive);
    }

    public static synchronized Collection<GemPassive> getPassives() {
        // A read-only view, not a copy, so passives registered later show up in it.
        return Collections.unmodifiableCollection(PASSIVES.values());
    }
}
