/*
 * Declares the three tiers of the frenzy gem as lazily built GemItem entries in the item registry.
 * Each tier pairs rising item properties (4480, 5120, 5760 with UNCOMMON, RARE, EPIC) with a
 * single ADDITION modifier on one attribute: -4.0, -6.0 and -8.0. All three tiers are marked DPS
 * and share the berserker_frenzy group string. FRENZY_GEMS must be registered on the mod event bus
 * through register before any of these RegistryObjects can be read.
 */
package com.talvevio.classgemberserker.registry;

import com.talvevio.classgemberserker.items.GemItem;
import com.talvevio.classgemberserker.items.StatModifier;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BerserkerFrenzyGems {
    /**
     * Uses the same namespace as the endurance and rage registers, so a duplicate registry name
     * across them would clash.
     */
    public static final DeferredRegister<Item> FRENZY_GEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "classgemberserker");

    /**
     * The fixed UUIDs differ from the other gem families in the first group and from the other
     * tiers in the last group (01, 11, 21). This keeps each modifier distinct while its identity
     * stays stable between runs.
     */
    public static final RegistryObject<Item> BERSERKER_FRENZY_GEM_TIER1 = FRENZY_GEMS.register("berserker_frenzy_gem_tier1",
            () -> new GemItem(
                    new Item.Properties().m_41487_(1).m_41503_(4480).m_41497_(Rarity.UNCOMMON),
                    List.of(
                            new StatModifier(
                                    Attributes.f_22284_,
                                    new AttributeModifier(UUID.fromString("c1c1c1c1-0000-0000-0000-000000000001"),
                                            "frenzy_armor_penalty_t1",
                                            -4.0,
                                            AttributeModifier.Operation.ADDITION)
                            )
                    ),
                    GemItem.GemType.DPS,
                    GemItem.GemTier.TIER1,
                    "berserker_frenzy"
            )
    );

    /**
     * Tier 2 takes the middle step: RARE rarity and a -6.0 modifier.
     */
    public static final RegistryObject<Item> BERSERKER_FRENZY_GEM_TIER2 = FRENZY_GEMS.register("berserker_frenzy_gem_tier2",
            () -> new GemItem(
                    new Item.Properties().m_41487_(1).m_41503_(5120).m_41497_(Rarity.RARE),
                    List.of(
                            new StatModifier(
                                    Attributes.f_22284_,
                                    new AttributeModifier(UUID.fromString("c1c1c1c1-0000-0000-0000-000000000011"),
                                            "frenzy_armor_penalty_t2",
                                            -6.0,
                                            AttributeModifier.Operation.ADDITION)
                            )
                    ),
                    GemItem.GemType.DPS,
                    GemItem.GemTier.TIER2,
                    "berserker_frenzy"
            )
    );

    /**
     * Tier 3 takes the top step: EPIC rarity and a -8.0 modifier, the largest reduction of the
     * frenzy line.
     */
    public static final RegistryObject<Item> BERSERKER_FRENZY_GEM_TIER3 = FRENZY_GEMS.register("berserker_frenzy_gem_tier3",
            () -> new GemItem(
                    new Item.Properties().m_41487_(1).m_41503_(5760).m_41497_(Rarity.EPIC),
                    List.of(
                            new StatModifier(
                                    Attributes.f_22284_,
                                    new AttributeModifier(UUID.fromString("c1c1c1c1-0000-0000-0000-000000000021"),
                                            "frenzy_armor_penalty_t3",
                                            -8.0,
                                            AttributeModifier.Operation.ADDITION)
                            )
                    ),
                    GemItem.GemType.DPS,
                    GemItem.GemTier.TIER3,
                    "berserker_frenzy"
            )
    );

    /**
     * Attaches FRENZY_GEMS to the bus. The creative tab reads these items, so this call must not
     * be skipped.
     */
    public static void register(IEventBus eventBus) {
        FRENZY_GEMS.register(eventBus);
    }
}
