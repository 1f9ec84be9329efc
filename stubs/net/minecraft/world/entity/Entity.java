// Stand-in for Minecraft 1.20.1's Entity (host code no registry serves): level, tick count and id;
// every entity stands at the origin.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;

public class Entity {
    public int f_19797_;
    private final Level level;
    private UUID uuid = UUID.randomUUID();

    public Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public double m_20185_() {
        return 0;
    }

    public double m_20186_() {
        return 0;
    }

    public double m_20189_() {
        return 0;
    }

    public DamageSources m_269291_() {
        return new DamageSources();
    }
}
