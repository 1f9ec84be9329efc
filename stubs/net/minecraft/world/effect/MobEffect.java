// Stand-in for Minecraft 1.20.1's MobEffect (host code no registry serves).
package net.minecraft.world.effect;

public record MobEffect(String name) {}
