// Stand-in for Minecraft 1.20.1's Attribute (host code no registry serves).
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId, double defaultValue) {}
