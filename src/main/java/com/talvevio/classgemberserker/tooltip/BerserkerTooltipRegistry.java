/*
 * Items in the berserker_valid_weapons tag get the tooltip.classgemberserker.berserker_weapon
 * translation key.
 */
package com.talvevio.classgemberserker.tooltip;

import com.talvevio.classgemcore.api.ClassGemTooltipRegistry;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class BerserkerTooltipRegistry implements ClassGemTooltipRegistry {

    // Tag de armas válidas para el berserker
    private static final TagKey<Item> VALID_WEAPONS = ItemTags.create(
            new ResourceLocation("classgemberserker", "berserker_valid_weapons")
    );

    @Override
    public Map<TagKey<Item>, String> getTooltipMappings() {
        // Map.of returns an immutable map, so callers cannot add entries to it.
        return Map.of(
                VALID_WEAPONS, "tooltip.classgemberserker.berserker_weapon"
        );
    }
}
