// Stand-in for Minecraft 1.20.1's Level (host code no registry serves): only its side.
package net.minecraft.world.level;

public class Level {
    public final boolean f_46443_;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }
}
