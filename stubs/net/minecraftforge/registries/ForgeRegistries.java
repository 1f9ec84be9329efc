// Stand-in for Forge 47's ForgeRegistries (host code no registry serves), holding the vanilla
// attributes and items the stand-ins know under their vanilla ids.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
    public static final IForgeRegistry<Attribute> ATTRIBUTES = new IForgeRegistry<>();

    static {
        ATTRIBUTES.register(new ResourceLocation("generic.max_health"), Attributes.f_22276_);
        ATTRIBUTES.register(new ResourceLocation("generic.armor"), Attributes.f_22284_);
        ATTRIBUTES.register(new ResourceLocation("generic.attack_speed"), Attributes.f_22283_);
        ITEMS.register(new ResourceLocation("diamond_sword"), Items.DIAMOND_SWORD);
        ITEMS.register(new ResourceLocation("iron_axe"), Items.IRON_AXE);
        ITEMS.register(new ResourceLocation("stick"), Items.STICK);
    }

    private ForgeRegistries() {}
}
