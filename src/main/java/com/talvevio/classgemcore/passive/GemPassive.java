package com.talvevio.classgemcore.passive;

/**
 * A passive effect tied to gems: it runs while the player wears a gem whose item id it applies to.
 */
public interface GemPassive {
    /**
     * Also the key in ClassGemCoreAPI, so two passives with the same id cannot both be registered.
     */
    String getGemId();

    /** Whether this passive belongs to the gem with that registry id ("namespace:path"). */
    boolean appliesTo(String itemId);
}
