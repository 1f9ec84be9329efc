// Stand-in for Minecraft 1.20.1's ParticleOptions (host code no registry serves).
package net.minecraft.core.particles;

public record ParticleOptions(String name) {}
