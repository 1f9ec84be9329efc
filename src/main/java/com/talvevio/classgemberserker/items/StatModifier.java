/*
 * Pairs an attribute with the modifier a gem applies to it.
 */
package com.talvevio.classgemberserker.items;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record StatModifier(Attribute attribute, AttributeModifier modifier) {}
