/*
 * Declares the three tiers of the endurance gem as GemItem entries in the item registry under the
 * classgemberserker namespace. Each tier is built lazily by a supplier. Its item properties step
 * up by tier, with 4480, 5120, 5760 and UNCOMMON, RARE, EPIC. Each tier also carries one ADDITION
 * modifier on the same attribute whose value falls by 2 per tier (-4, -6, -8), the TANK type and
 * the shared berserker_endurance group string. None of these items exist until register attaches
 * ENDURANCE_GEMS to the mod event bus.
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

public class BerserkerEnduranceGems {
    /**
     * Shares its namespace with the frenzy and rage registers, so registry names must stay unique
     * across all three.
     */
    public static final DeferredRegister<Item> ENDURANCE_GEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "classgemberserker");

    /**
     * Modifier UUIDs are fixed strings, so each modifier keeps the same identity on every run. The
     * last group ends in 01, 11 and 21 for the three tiers, and the first group differs from the
     * frenzy and rage families, so no two gems share a modifier id.
     */
    public static final RegistryObject<Item> BERSERKER_ENDURANCE_GEM_TIER1 = ENDURANCE_GEMS.register("berserker_endurance_gem_tier1",
            () -> new GemItem(
                    new Item.Properties().m_41487_(1).m_41503_(4480).m_41497_(Rarity.UNCOMMON),
                    List.of(
                            new StatModifier(
                                    Attributes.f_22284_,
                                    new AttributeModifier(UUID.fromString("e1e1e1e1-0000-0000-0000-000000000001"),
                                            "endurance_armor_penalty_t1",
                                            -4.0,
                                            AttributeModifier.Operation.ADDITION)
                            )
                    ),
                    GemItem.GemType.TANK,
                    GemItem.GemTier.TIER1,
                    "berserker_endurance"
            )
    );

    /**
     * Tier 2 has the same structure as tier 1, with the middle step of properties, RARE rarity and
     * a -6.0 modifier.
     */
    public static final RegistryObject<Item> BERSERKER_ENDURANCE_GEM_TIER2 = ENDURANCE_GEMS.register("berserker_endurance_gem_tier2",
            () -> new GemItem(
                    new Item.Properties().m_41487_(1).m_41503_(5120).m_41497_(Rarity.RARE),
                    List.of(
                            new StatModifier(
                                    Attributes.f_22284_,
                                    new AttributeModifier(UUID.fromString("e1e1e1e1-0000-0000-0000-000000000011"),
                                            "endurance_armor_penalty_t2",
                                            -6.0,
                                            AttributeModifier.Operation.ADDITION)
                            )
                    ),
                    GemItem.GemType.TANK,
                    GemItem.GemTier.TIER2,
                    "berserker_endurance"
            )
    );

    /**
     * Tier 3 is the top step, with EPIC rarity and the largest reduction, -8.0.
     */
    public static final RegistryObject<Item> BERSERKER_ENDURANCE_GEM_TIER3 = ENDURANCE_GEMS.register("berserker_endurance_gem_tier3",
            () -> new GemItem(
                    new Item.Properties().m_41487_(1).m_41503_(5760).m_41497_(Rarity.EPIC),
                    List.of(
                            new StatModifier(
                                    Attributes.f_22284_,
                                    new AttributeModifier(UUID.fromString("e1e1e1e1-0000-0000-0000-000000000021"),
                                            "endurance_armor_penalty_t3",
                                            -8.0,
                                            AttributeModifier.Operation.ADDITION)
                            )
                    ),
                    GemItem.GemType.TANK,
                    GemItem.GemTier.TIER3,
                    "berserker_endurance"
            )
    );

    /**
     * Must be called with the mod event bus before these items, or the creative tab that lists
     * them, can resolve.
     */
    public static void register(IEventBus eventBus) {
        ENDURANCE_GEMS.register(eventBus);
    }
}
