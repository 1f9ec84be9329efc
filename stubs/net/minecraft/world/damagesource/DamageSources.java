// Stand-in for Minecraft 1.20.1's DamageSources (host code no registry serves).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269264_() {
        return new DamageSource(null);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(player);
    }
}
