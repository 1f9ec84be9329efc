// Stand-in for Forge 47's IForgeRegistry (host code no registry serves): values by id, both ways.
package net.minecraftforge.registries;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final BiMap<ResourceLocation, V> entries = HashBiMap.create();

    public void register(ResourceLocation id, V value) {
        entries.put(id, value);
    }

    public ResourceLocation getKey(V value) {
        return entries.inverse().get(value);
    }

    /**
     * Unknown ids give null, where Forge's items give air.
     */
    public V getValue(ResourceLocation id) {
        return entries.get(id);
    }
}
