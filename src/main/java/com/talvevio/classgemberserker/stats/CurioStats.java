/*
 * Holds a curio's potion effects and attribute modifiers, turning text-based modifier entries into
 * registry-backed attribute and modifier pairs once, at construction. Both the raw wrappers and
 * the converted list are kept. An entry that fails conversion appears only among the wrappers.
 */
package com.talvevio.classgemberserker.stats;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class CurioStats {
    private List<MobEffectInstance> effects;
    private List<AttributeModifierWrapper> attributeWrappers;
    private List<CurioAttributeModifier> attributes;

    /**
     * A shared instance with no effects and no modifiers. It is built through the normal
     * constructor, so its converted list is empty too.
     */
    public static final CurioStats EMPTY = new CurioStats(Collections.emptyList(), Collections.emptyList());

    /**
     * Both lists are stored as passed. The converted list is built once here, so later changes to
     * a wrapper's fields are not reflected in it.
     */
    public CurioStats(List<MobEffectInstance> effects, List<AttributeModifierWrapper> wrappers) {
        this.effects = effects;
        this.attributeWrappers = wrappers;
        // Convertimos los wrappers a entradas reales, descartando los inválidos
        this.attributes = wrappers.stream()
                .map(w -> {
                    // Any exception drops only that entry. This covers an unknown attribute id, an
                    // id that ResourceLocation rejects, and a null operation string, since
                    // switching on null throws.
                    try {
                        return w.toEntry();
                    } catch (Exception e) {
                        return null;
                    }
                })
                .filter(Objects::nonNull)
                .toList();
    }

    public List<MobEffectInstance> getEffects() {
        return effects;
    }

    public List<CurioAttributeModifier> getAttributeModifiers() {
        return attributes;
    }

    public List<AttributeModifierWrapper> getAttributeWrappers() {
        return attributeWrappers;
    }

    public static class AttributeModifierWrapper {
        public String attribute;
        public String operation;
        public double value;

        public CurioAttributeModifier toEntry() {
            Attribute attr = ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation(attribute));
            if (attr == null)
                throw new IllegalArgumentException("Atributo desconocido: " + attribute);

            // Unrecognised strings such as "times" fall back to ADDITION. For example, attribute
            // "minecraft:generic.attack_damage", operation "multiply_base" and value 0.2 yield a
            // MULTIPLY_BASE modifier of 0.2.
            AttributeModifier.Operation operation = switch (this.operation) {
                case "add" -> AttributeModifier.Operation.ADDITION;
                case "multiply_base" -> AttributeModifier.Operation.MULTIPLY_BASE;
                case "multiply_total" -> AttributeModifier.Operation.MULTIPLY_TOTAL;
                default -> AttributeModifier.Operation.ADDITION;
            };

            AttributeModifier modifier = new AttributeModifier("classgem_modifier", value, operation);

            return new CurioAttributeModifier(attr, modifier);
        }
    }

    public record CurioAttributeModifier(Attribute attribute, AttributeModifier modifier) {}
}
