package com.talvevio.classgemcore.client.overlay;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Whether each gem's passive is showing as active, read by the gem overlay.
 */
public class GemVisualState {
    public enum State { ACTIVE, INACTIVE }

    private static final Map<String, State> STATES = new ConcurrentHashMap<>();

    public static void setState(String gemId, State state) {
        STATES.put(gemId, state);
    }

    public static State getState(String gemId) {
        // Gems never set read as INACTIVE; entries are only ever replaced, not removed.
        return STATES.getOrDefault(gemId, State.INACTIVE);
    }
}
