package com.talvevio.classgemberserker.util;

import com.talvevio.classgemberserker.config.ModConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class WeaponConditionHelper {

    public static final TagKey<Item> BERSERKER_VALID_WEAPONS = ItemTags.create(
            new ResourceLocation("classgemberserker", "berserker_valid_weapons")
    );


    /**
     * With the tag check off, any non-empty main hand passes and the off hand is ignored.
     */
    public static boolean isStrictBerserkerSetup(ItemStack main, ItemStack off) {
        if (!ModConfig.COMMON.ENABLE_WEAPON_TAG_CHECK.get()) {
            return !main.m_41619_(); // fallback si las tags están desactivadas
        }

        boolean mainValid = main.m_204117_(BERSERKER_VALID_WEAPONS);
        boolean offValid = off.m_204117_(BERSERKER_VALID_WEAPONS);
        boolean offEmpty = off.m_41619_();

        // Two-handed status counts only for a main hand already in the tag.
        boolean mainTwoHanded = mainValid && isTwoHanded(main);

        // Caso 1: arma a dos manos + off-hand vacío
        if (mainTwoHanded && offEmpty) return true;

        // Caso 2: ambas armas válidas (a two-handed main hand needs the off hand empty)
        if (mainValid && offValid && !mainTwoHanded) return true;

        // Caso 3: una válida + off vacía (one-handed)
        if (mainValid && offEmpty) return true;

        // A valid off hand with an invalid or empty main hand fails, as does a non-tagged item in
        // the off hand.
        return false;
    }

    // Detecta armas a dos manos por el nombre del ítem.
    private static boolean isTwoHanded(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id == null) return false;

        String path = id.m_135815_();
        return path.contains("greataxe") || path.contains("greathammer") || path.contains("halberd");
    }
}
