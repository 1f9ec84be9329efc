// Stand-in for Forge 47's ModConfig (host code no registry serves): only its types.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
}
