// Stand-in for Minecraft 1.20.1's BuiltInLootTables (host code no registry serves): the chest tables
// the code names.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public final class BuiltInLootTables {
    public static final ResourceLocation f_78742_ = chest("simple_dungeon");
    public static final ResourceLocation f_78689_ = chest("abandoned_mineshaft");
    public static final ResourceLocation f_78759_ = chest("desert_pyramid");
    public static final ResourceLocation f_78696_ = chest("jungle_temple");
    public static final ResourceLocation f_78764_ = chest("stronghold_corridor");
    public static final ResourceLocation f_78686_ = chest("woodland_mansion");
    public static final ResourceLocation f_78763_ = chest("nether_bridge");
    public static final ResourceLocation f_78761_ = chest("bastion_treasure");
    public static final ResourceLocation f_78692_ = chest("end_city_treasure");
    public static final ResourceLocation f_78695_ = chest("ancient_city");

    private BuiltInLootTables() {}

    private static ResourceLocation chest(String name) {
        return new ResourceLocation("minecraft", "chests/" + name);
    }
}
