/*
 * Sets up the mod when the loader constructs it: it registers a common config, passes the mod
 * event bus to the three gem registries and the creative tab holder, and adds a common setup
 * listener. That listener queues one task. The task registers six passive singletons with the core
 * API and then a tooltip registry with the core tooltip manager. MODID names both the @Mod
 * annotation and the namespace that id builds locations in, so the two always match.
 */
package com.talvevio.classgemberserker;

import com.talvevio.classgemberserker.passive.BerserkerPassiveEndurance;
import com.talvevio.classgemberserker.passive.BerserkerPassiveFrenzy;
import com.talvevio.classgemberserker.passive.BerserkerPassiveFrenzySacrifice;
import com.talvevio.classgemberserker.passive.BerserkerPassiveRageTier1;
import com.talvevio.classgemberserker.passive.BerserkerPassiveRageTier2;
import com.talvevio.classgemberserker.passive.BerserkerPassiveRageTier3;
import com.talvevio.classgemberserker.registry.BerserkerCreativeTab;
import com.talvevio.classgemberserker.registry.BerserkerEnduranceGems;
import com.talvevio.classgemberserker.registry.BerserkerFrenzyGems;
import com.talvevio.classgemberserker.registry.BerserkerRageGems;
import com.talvevio.classgemberserker.tooltip.BerserkerTooltipRegistry;
import com.talvevio.classgemcore.api.ClassGemCoreAPI;
import com.talvevio.classgemcore.api.ClassGemTooltipRegistryManager;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(ClassGemBerserker.MODID)
public class ClassGemBerserker {

    public static final String MODID = "classgemberserker";

    public ClassGemBerserker() {
        // Register common config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON,
                com.talvevio.classgemberserker.config.ModConfig.COMMON_CONFIG);

        // Register items and tab
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Each register call gets the mod bus here in the constructor, so its entries join this
        // mod's registry events on the loader's bus.
        BerserkerFrenzyGems.register(modBus);
        BerserkerRageGems.register(modBus);
        BerserkerEnduranceGems.register(modBus);
        BerserkerCreativeTab.register(modBus);

        // Register passive effects after common setup
        modBus.addListener(this::onCommonSetup);
    }

    private void onCommonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the lambda to the main thread after the parallel setup step. The six
        // passive registrations and the tooltip registration then run in this order, inside one
        // task.
        event.enqueueWork(() -> {
            ClassGemCoreAPI.registerPassive(BerserkerPassiveFrenzy.INSTANCE);
            ClassGemCoreAPI.registerPassive(BerserkerPassiveFrenzySacrifice.INSTANCE);
            ClassGemCoreAPI.registerPassive(BerserkerPassiveRageTier1.INSTANCE);
            ClassGemCoreAPI.registerPassive(BerserkerPassiveRageTier2.INSTANCE);
            ClassGemCoreAPI.registerPassive(BerserkerPassiveRageTier3.INSTANCE);
            ClassGemCoreAPI.registerPassive(BerserkerPassiveEndurance.INSTANCE);

            // Register tooltip registry to handle description lookup
            ClassGemTooltipRegistryManager.register(new BerserkerTooltipRegistry());
        });
    }

    // Utility to create ResourceLocation with correct MODID
    public static ResourceLocation id(String path) {
        // For example, id("frenzy") yields the location classgemberserker:frenzy.
        return new ResourceLocation(MODID, path);
    }
}
