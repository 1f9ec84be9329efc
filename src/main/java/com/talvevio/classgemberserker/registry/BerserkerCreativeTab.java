/*
 * Registers one creative-mode tab under the classgemberserker namespace that lists the nine
 * berserker gems and uses the tier 1 rage gem as its icon. The tab is built lazily through a
 * DeferredRegister, so it exists only after register is called with the mod event bus.
 */
package com.talvevio.classgemberserker.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class BerserkerCreativeTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "classgemberserker");

    /**
     * The builder runs only when the registry fires, so the .get() calls on the gem
     * RegistryObjects inside these lambdas resolve after the items exist. The three gem registers
     * must therefore also be registered on the bus.
     */
    public static final RegistryObject<CreativeModeTab> BERSERKER_TAB =
            CREATIVE_MODE_TABS.register("berserker_tab", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(BerserkerRageGems.BERSERKER_RAGE_GEM_TIER1.get()))
                    .m_257941_(Component.m_237115_("itemGroup.classgemberserker.berserker_tab"))
                    .m_257501_((params, output) -> {
                        // Berserker
                        output.m_246326_(BerserkerRageGems.BERSERKER_RAGE_GEM_TIER1.get());
                        output.m_246326_(BerserkerRageGems.BERSERKER_RAGE_GEM_TIER2.get());
                        output.m_246326_(BerserkerRageGems.BERSERKER_RAGE_GEM_TIER3.get());
                        // Display order follows these calls: rage, then endurance, then frenzy,
                        // each from tier 1 to 3.
                        output.m_246326_(BerserkerEnduranceGems.BERSERKER_ENDURANCE_GEM_TIER1.get());
                        output.m_246326_(BerserkerEnduranceGems.BERSERKER_ENDURANCE_GEM_TIER2.get());
                        output.m_246326_(BerserkerEnduranceGems.BERSERKER_ENDURANCE_GEM_TIER3.get());
                        output.m_246326_(BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER1.get());
                        output.m_246326_(BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER2.get());
                        output.m_246326_(BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER3.get());
                    })
                    .m_257652_()
            );

    /**
     * Attaches the tab register to the given bus; it should be called once, during mod setup.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
