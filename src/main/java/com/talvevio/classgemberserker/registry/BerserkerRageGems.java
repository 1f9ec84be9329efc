/*
 * Declares the three tiers of the rage gem as lazily built GemItem entries under the
 * classgemberserker namespace. Each tier steps up its item properties (4480, 5120, 5760 with
 * UNCOMMON, RARE, EPIC) and carries one ADDITION modifier whose value drops by 2 per tier, from
 * -4.0 to -8.0. All three tiers are marked SUPPORT and grouped as berserker_rage. The items appear
 * only once register attaches RAGE_GEMS to the mod event bus.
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

public class BerserkerRageGems {
    /**
     * Shares its namespace with the other two gem registers, so registry names here must not
     * repeat theirs.
     */
    public static final DeferredRegister<Item> RAGE_GEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "classgemberserker");

    /**
     * Tier 1 is also the creative tab's icon. Its fixed UUID ends in 01, with 11 and 21 used for
     * the later tiers, and its first group sets the rage family apart from the endurance and
     * frenzy modifiers.
     */
    public static final RegistryObject<Item> BERSERKER_RAGE_GEM_TIER1 = RAGE_GEMS.register("berserker_rage_gem_tier1",
            () -> new GemItem(
                    new Item.Properties().m_41487_(1).m_41503_(4480).m_41497_(Rarity.UNCOMMON),
                    List.of(
                            new StatModifier(
                                    Attributes.f_22284_,
                                    new AttributeModifier(UUID.fromString("f1f1f1f1-0000-0000-0000-000000000001"),
                                            "rage_armor_penalty_t1",
                                            -4.0,
                                            AttributeModifier.Operation.ADDITION)
                            )
                    ),
                    GemItem.GemType.SUPPORT,
                    GemItem.GemTier.TIER1,
                    "berserker_rage"
            )
    );

    /**
     * Tier 2 is the middle step, with RARE rarity and a -6.0 modifier.
     */
    public static final RegistryObject<Item> BERSERKER_RAGE_GEM_TIER2 = RAGE_GEMS.register("berserker_rage_gem_tier2",
            () -> new GemItem(
                    new Item.Properties().m_41487_(1).m_41503_(5120).m_41497_(Rarity.RARE),
                    List.of(
                            new StatModifier(
                                    Attributes.f_22284_,
                                    new AttributeModifier(UUID.fromString("f1f1f1f1-0000-0000-0000-000000000011"),
                                            "rage_armor_penalty_t2",
                                            -6.0,
                                            AttributeModifier.Operation.ADDITION)
                            )
                    ),
                    GemItem.GemType.SUPPORT,
                    GemItem.GemTier.TIER2,
                    "berserker_rage"
            )
    );

    /**
     * The tier 3 passive matches the full id classgemberserker:berserker_rage_gem_tier3 as a
     * string, so renaming this entry would stop that passive from applying.
     */
    public static final RegistryObject<Item> BERSERKER_RAGE_GEM_TIER3 = RAGE_GEMS.register("berserker_rage_gem_tier3",
            () -> new GemItem(
                    new Item.Properties().m_41487_(1).m_41503_(5760).m_41497_(Rarity.EPIC),
                    List.of(
                            new StatModifier(
                                    Attributes.f_22284_,
                                    new AttributeModifier(UUID.fromString("f1f1f1f1-0000-0000-0000-000000000021"),
                                            "rage_armor_penalty_t3",
                                            -8.0,
                                            AttributeModifier.Operation.ADDITION)
                            )
                    ),
                    GemItem.GemType.SUPPORT,
                    GemItem.GemTier.TIER3,
                    "berserker_rage"
            )
    );

    /**
     * Must run on the mod event bus before the creative tab, or the tier 3 passive's item, can be
     * resolved.
     */
    public static void register(IEventBus eventBus) {
        RAGE_GEMS.register(eventBus);
    }
}
