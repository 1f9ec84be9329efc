package com.talvevio.classgemcore.api;

import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Maps item tags to the translation key of the tooltip line their items show.
 */
public interface ClassGemTooltipRegistry {
    /**
     * Read again for every tooltip shown, once per registered registry.
     */
    Map<TagKey<Item>, String> getTooltipMappings();
}
