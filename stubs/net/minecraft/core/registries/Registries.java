// Stand-in for Minecraft 1.20.1's Registries (host code no registry serves): here the creative tab
// registry's key is the registry itself.
package net.minecraft.core.registries;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.IForgeRegistry;

public final class Registries {
    public static final IForgeRegistry<CreativeModeTab> f_279569_ = new IForgeRegistry<>();

    private Registries() {}
}
