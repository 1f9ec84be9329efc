/*
 * Adds one extra pool to a fixed set of built-in loot tables as they load. When a loaded table's
 * id matches one of the ten ids checked in isTargetDungeon, onLootTableLoad builds a pool that
 * picks one of the three tier 1 gems, each with weight 1, and appends it to the table. Every other
 * table is left unchanged.
 */
package com.talvevio.classgemberserker.loot;

import com.talvevio.classgemberserker.registry.BerserkerEnduranceGems;
import com.talvevio.classgemberserker.registry.BerserkerFrenzyGems;
import com.talvevio.classgemberserker.registry.BerserkerRageGems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "classgemberserker")
public class LootInjector {

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        ResourceLocation table = event.getName();
        if (!isTargetDungeon(table)) return;

        // One roll picking one of the tier 1 gems with equal weight
        LootPool pool = LootPool.m_79043_()
                .m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(LootItem.m_79579_(BerserkerRageGems.BERSERKER_RAGE_GEM_TIER1.get()).m_79707_(1))
                .m_79076_(LootItem.m_79579_(BerserkerEnduranceGems.BERSERKER_ENDURANCE_GEM_TIER1.get()).m_79707_(1))
                .m_79076_(LootItem.m_79579_(BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER1.get()).m_79707_(1))
                .m_79082_();

        // The pool is added next to the table's existing pools, so the gem roll comes on top of
        // the normal loot rather than replacing it.
        event.getTable().addPool(pool);
    }

    /**
     * Compares with equals, so only these exact namespace and path pairs match. A table with any
     * other id gets no gem pool.
     */
    private static boolean isTargetDungeon(ResourceLocation table) {
        return table.equals(BuiltInLootTables.f_78742_) ||
               table.equals(BuiltInLootTables.f_78689_) ||
               table.equals(BuiltInLootTables.f_78759_) ||
               table.equals(BuiltInLootTables.f_78696_) ||
               table.equals(BuiltInLootTables.f_78764_) ||
               table.equals(BuiltInLootTables.f_78686_) ||
               table.equals(BuiltInLootTables.f_78763_) ||
               table.equals(BuiltInLootTables.f_78761_) ||
               table.equals(BuiltInLootTables.f_78692_) ||
               table.equals(BuiltInLootTables.f_78695_);
    }
}
