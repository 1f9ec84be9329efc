// Stand-in for Minecraft 1.20.1's MobEffects (host code no registry serves).
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19606_ = new MobEffect("resistance");
    public static final MobEffect f_19597_ = new MobEffect("slowness");

    private MobEffects() {}
}
