/*
 * Defines a gem item worn in a Curios slot that carries a fixed list of attribute modifiers, a
 * type, a tier and a passive id. Curios asks getAttributeModifiers for the bonus, which copies
 * each StatModifier into a fresh multimap on every call, and getModifiers exposes the same list to
 * other handlers. The tooltip method builds its keys from the type, the passive id and the tier.
 * It adds extra lines for rage tiers, and an active-ability block with the sacrifice cooldown for
 * frenzy gems.
 */
package com.talvevio.classgemberserker.items;

import com.talvevio.classgemberserker.passive.BerserkerPassiveFrenzySacrifice;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class GemItem extends Item implements ICurioItem {

    public enum GemType { DPS, TANK, SUPPORT }
    public enum GemTier { TIER1, TIER2, TIER3 }

    private final List<StatModifier> modifiers;
    private final GemType type;
    private final GemTier tier;
    private final String passiveId;

    public GemItem(Properties properties, List<StatModifier> modifiers, GemType type, GemTier tier, String passiveId) {
        super(properties);
        this.modifiers = modifiers;
        this.type = type;
        this.tier = tier;
        this.passiveId = passiveId;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // The slot context, uuid and stack are not read, so every slot and stack gets the same
        // modifiers from this list.
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create();
        for (StatModifier mod : modifiers) {
            map.put(mod.attribute(), mod.modifier());
        }
        return map;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(
                Component.m_237115_("tooltip.classgemberserker.passive." + type.name().toLowerCase())
                        .m_130940_(ChatFormatting.GOLD)
        );

        // For example, passiveId "berserker_rage" with TIER2 gives the baseKey
        // berserker_rage_tier2.
        String baseKey = passiveId + "_" + tier.name().toLowerCase();

        tooltip.add(Component.m_237115_("tooltip.classgemberserker.requires_dual_weapon")
                .m_130940_(ChatFormatting.DARK_GRAY));

        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("Passive Effect:")
                .m_130938_(style -> style.m_178520_(0xFFFF55)));

        // Rage gems get numbered lines: line1 and line2 at every tier, line3 from tier 2 on and
        // line4 only at tier 3, so tier 1 shows two lines, tier 2 three and tier 3 four. Every
        // other passive id gets one line keyed by baseKey alone.
        if (passiveId.equals("berserker_rage")) {
            tooltip.add(Component.m_237115_("tooltip.classgemberserker.passive_description." + baseKey + ".line1")
                    .m_130938_(style -> style.m_178520_(0xFFFF55)));
            tooltip.add(Component.m_237115_("tooltip.classgemberserker.passive_description." + baseKey + ".line2")
                    .m_130938_(style -> style.m_178520_(0xFFFF55)));

            if (tier == GemTier.TIER2 || tier == GemTier.TIER3) {
                tooltip.add(Component.m_237115_("tooltip.classgemberserker.passive_description." + baseKey + ".line3")
                        .m_130938_(style -> style.m_178520_(0xFFFF55)));
            }

            if (tier == GemTier.TIER3) {
                tooltip.add(Component.m_237115_("tooltip.classgemberserker.passive_description." + baseKey + ".line4")
                        .m_130938_(style -> style.m_178520_(0xFFFF55)));
            }

        } else {
            tooltip.add(Component.m_237115_("tooltip.classgemberserker.passive_description." + baseKey)
                    .m_130938_(style -> style.m_178520_(0xFFFF55)));
        }

        if (passiveId.equals("berserker_frenzy")) {
            tooltip.add(Component.m_237113_(""));
            tooltip.add(Component.m_237113_("Active Ability:")
                    .m_130938_(style -> style.m_178520_(0xFFFF55)));
            tooltip.add(Component.m_237115_("tooltip.classgemberserker.active_ability.rage_sacrifice")
                    .m_130938_(style -> style.m_178520_(0xFFFF55)));

            int cooldownTicks = BerserkerPassiveFrenzySacrifice.INSTANCE.getCooldownTicks();
            // Integer division at 20 ticks per second drops any remainder, so 130 ticks shows as 6
            // seconds.
            int cooldownSeconds = cooldownTicks / 20;
            tooltip.add(Component.m_237110_("tooltip.classgemberserker.cooldown", cooldownSeconds)
                    .m_130940_(ChatFormatting.RED));
        }
    }

    /**
     * Returns the same list instance the item holds, the one passed to the constructor.
     */
    public List<StatModifier> getModifiers() {
        return modifiers;
    }

    public GemType getType() {
        return type;
    }

    public GemTier getTier() {
        return tier;
    }

    public String getPassiveId() {
        return passiveId;
    }
}
