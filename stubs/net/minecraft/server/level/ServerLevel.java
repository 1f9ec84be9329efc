// Stand-in for Minecraft 1.20.1's ServerLevel (host code no registry serves): particles are only counted.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private int particlesSent;

    public ServerLevel() {
        super(false);
    }

    /**
     * Returns count; Minecraft returns players reached.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        particlesSent += count;
        return count;
    }

    public int getParticlesSent() {
        return particlesSent;
    }
}
