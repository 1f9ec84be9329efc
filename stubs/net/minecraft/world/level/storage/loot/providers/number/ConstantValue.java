// Stand-in for Minecraft 1.20.1's ConstantValue (host code no registry serves).
package net.minecraft.world.level.storage.loot.providers.number;

public record ConstantValue(float value) {
    public static ConstantValue m_165692_(float value) {
        return new ConstantValue(value);
    }
}
