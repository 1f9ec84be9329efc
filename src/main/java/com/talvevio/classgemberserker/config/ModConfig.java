package com.talvevio.classgemberserker.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The common config that ClassGemBerserker registers.
 */
public class ModConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * COMMON must be built before build() below, since its defines go through BUILDER; swapping
     * these two lines leaves the spec without the option.
     */
    public static final Common COMMON = new Common(BUILDER);
    public static final ForgeConfigSpec COMMON_CONFIG = BUILDER.build();

    public static class Common {
        /** When off, WeaponConditionHelper accepts any non-empty main hand. */
        public final ForgeConfigSpec.BooleanValue ENABLE_WEAPON_TAG_CHECK;

        Common(ForgeConfigSpec.Builder builder) {
            // Defaults to true, so the weapon tag check is on unless the config turns it off.
            ENABLE_WEAPON_TAG_CHECK = builder.define("enableWeaponTagCheck", true);
        }
    }
}
