// Stand-in for Minecraft 1.20.1's ParticleTypes (host code no registry serves).
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123797_ = new ParticleOptions("crit");
    public static final ParticleOptions f_123798_ = new ParticleOptions("damage_indicator");

    private ParticleTypes() {}
}
