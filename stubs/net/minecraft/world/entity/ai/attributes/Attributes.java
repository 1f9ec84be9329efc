// Stand-in for Minecraft 1.20.1's Attributes (host code no registry serves); ForgeRegistries.ATTRIBUTES
// holds them under their vanilla ids.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health", 20.0);
    public static final Attribute f_22284_ = new Attribute("attribute.name.generic.armor", 0.0);
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed", 4.0);

    private Attributes() {}
}
