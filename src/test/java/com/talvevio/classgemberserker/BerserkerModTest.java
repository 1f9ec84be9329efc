/*
 * JUnit tests that load the mod once and check its registrations, creative tab, gem tooltips,
 * armor penalty, loot injection, weapon setup rule, max-health clamp, weapon tooltip and curio
 * stat parsing. GemTestSupport loads the mod before any test runs, and it also builds players
 * wearing a gem, swaps their gem and ticks them. All tests share the loaded registries and config.
 * The one test that turns the weapon-tag switch off restores it in finally, so the other tests
 * still see it on.
 */
package com.talvevio.classgemberserker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.talvevio.classgemberserker.config.ModConfig;
import com.talvevio.classgemberserker.items.GemItem;
import com.talvevio.classgemberserker.items.StatModifier;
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
import com.talvevio.classgemberserker.stats.CurioStats;
import com.talvevio.classgemberserker.util.WeaponConditionHelper;
import com.talvevio.classgemcore.api.ClassGemCoreAPI;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BerserkerModTest {
    /**
     * The nine gems in the order the creative tab must list them, tiers 1 to 3 for rage, then
     * endurance, then frenzy; lineCounts and the index 7 used below follow this order.
     */
    private static final List<RegistryObject<Item>> GEMS = List.of(
            BerserkerRageGems.BERSERKER_RAGE_GEM_TIER1, BerserkerRageGems.BERSERKER_RAGE_GEM_TIER2,
            BerserkerRageGems.BERSERKER_RAGE_GEM_TIER3, BerserkerEnduranceGems.BERSERKER_ENDURANCE_GEM_TIER1,
            BerserkerEnduranceGems.BERSERKER_ENDURANCE_GEM_TIER2, BerserkerEnduranceGems.BERSERKER_ENDURANCE_GEM_TIER3,
            BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER1, BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER2,
            BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER3);

    @BeforeAll
    static void load() throws Exception {
        // Runs once for the whole class, so every test sees the same registries, passives and
        // config.
        GemTestSupport.loadMod();
    }

    @Test
    void loadRegistersConfigGemsAndPassives() {
        // Two classes share the name ModConfig, so the Forge one is written out in full; this
        // checks that the mod's common spec is the one registered.
        assertSame(ModConfig.COMMON_CONFIG, ModLoadingContext.get().getConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON));
        for (RegistryObject<Item> gem : GEMS) {
            assertInstanceOf(GemItem.class, ForgeRegistries.ITEMS.getValue(gem.getId()));
        }
        // containsAll rather than equality, so other passives registered alongside these do not
        // fail the check.
        assertTrue(ClassGemCoreAPI.getPassives().containsAll(List.of(BerserkerPassiveFrenzy.INSTANCE,
                BerserkerPassiveFrenzySacrifice.INSTANCE, BerserkerPassiveRageTier1.INSTANCE,
                BerserkerPassiveRageTier2.INSTANCE, BerserkerPassiveRageTier3.INSTANCE,
                BerserkerPassiveEndurance.INSTANCE)));
    }

    @Test
    void creativeTabListsTheNineGemsInOrder() {
        CreativeModeTab tab = BerserkerCreativeTab.BERSERKER_TAB.get();
        assertEquals("Berserker Gems", tab.getDisplayName().getString());
        assertSame(BerserkerRageGems.BERSERKER_RAGE_GEM_TIER1.get(), tab.getIconItem().m_41720_());
        // Compares the items in order, so a reordered or incomplete tab fails.
        assertEquals(GEMS.stream().map(RegistryObject::get).toList(),
                tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void gemTooltipsHaveTheirLinesAllTranslated() {
        // Expected number of lines for each gem in GEMS order, for example 10 for each frenzy
        // tier.
        int[] lineCounts = {7, 8, 9, 6, 6, 6, 10, 10, 10};
        for (int i = 0; i < GEMS.size(); i++) {
            // A null player is passed, so every gem's tooltip must build without one.
            List<String> lines = new ItemStack(GEMS.get(i).get()).m_41651_(null, TooltipFlag.NORMAL).stream()
                    .map(Component::getString).toList();
            assertEquals(lineCounts[i], lines.size(), lines.toString());
            // A line that still contains the mod's key prefix means a translation is missing; the
            // full list is shown on failure.
            assertTrue(lines.stream().noneMatch(line -> line.contains("classgemberserker.")), lines.toString());
        }
        List<Component> frenzy = new ItemStack(GEMS.get(7).get()).m_41651_(null, TooltipFlag.NORMAL);
        // Index 9 is the last of the ten lines of the tier-2 frenzy gem (GEMS index 7), which must
        // be its cooldown line.
        assertEquals("Cooldown: 2 seconds", frenzy.get(9).getString());
    }

    @Test
    void armorPenaltyIsOnWhileWornAndGoneOnceTakenOff() {
        ServerPlayer player = GemTestSupport.playerWearing(BerserkerEnduranceGems.BERSERKER_ENDURANCE_GEM_TIER2);
        // One tick is needed before the armor value reflects the gem; -6.0 is the tier-2 endurance
        // penalty on a base of 0.
        GemTestSupport.tick(player, 1);
        assertEquals(-6.0, player.m_21051_(Attributes.f_22284_).m_22135_());

        // Emptying the slot and ticking again must bring armor back to exactly 0.
        GemTestSupport.equip(player, ItemStack.EMPTY);
        GemTestSupport.tick(player, 1);
        assertEquals(0.0, player.m_21051_(Attributes.f_22284_).m_22135_());
    }

    @Test
    void dungeonChestsGetOnePoolOfTierOneGemsAndOtherTablesNone() throws Exception {
        // Every public field of BuiltInLootTables is read as a table id, and each table must gain
        // exactly one pool with one roll and the three tier-one gems, in rage, endurance, frenzy
        // order.
        for (Field field : BuiltInLootTables.class.getFields()) {
            LootTable table = new LootTable();
            MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent((ResourceLocation) field.get(null), table));
            assertEquals(1, table.getPools().size(), field.getName());
            LootPool pool = table.getPools().get(0);
            assertEquals(1.0F, pool.rolls().value());
            assertEquals(List.of(BerserkerRageGems.BERSERKER_RAGE_GEM_TIER1.get(),
                    BerserkerEnduranceGems.BERSERKER_ENDURANCE_GEM_TIER1.get(),
                    BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER1.get()), pool.entries().stream().map(LootItem::item).toList());
        }
        LootTable other = new LootTable();
        // An id that is not among BuiltInLootTables must gain no pool.
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("minecraft:chests/village/village_weaponsmith"), other));
        assertTrue(other.getPools().isEmpty());
    }

    @Test
    void strictSetupFollowsTheWeaponTagAndItsConfigSwitch() {
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        ItemStack axe = new ItemStack(Items.IRON_AXE);
        ItemStack stick = new ItemStack(Items.STICK);
        // A weapon in the main hand passes with an empty off hand or an axe, but fails with a
        // stick in either hand or with an empty main hand.
        assertTrue(WeaponConditionHelper.isStrictBerserkerSetup(sword, ItemStack.EMPTY));
        assertTrue(WeaponConditionHelper.isStrictBerserkerSetup(sword, axe));
        assertFalse(WeaponConditionHelper.isStrictBerserkerSetup(sword, stick));
        assertFalse(WeaponConditionHelper.isStrictBerserkerSetup(stick, ItemStack.EMPTY));
        assertFalse(WeaponConditionHelper.isStrictBerserkerSetup(ItemStack.EMPTY, axe));

        // With the tag check off, any non-empty main hand passes, even alongside a stick, while an
        // empty main hand still fails.
        ModConfig.COMMON.ENABLE_WEAPON_TAG_CHECK.set(false);
        try {
            assertTrue(WeaponConditionHelper.isStrictBerserkerSetup(stick, stick));
            assertFalse(WeaponConditionHelper.isStrictBerserkerSetup(ItemStack.EMPTY, axe));
        } finally {
            ModConfig.COMMON.ENABLE_WEAPON_TAG_CHECK.set(true);
        }
    }

    @Test
    void takingOffAMaxHealthGemBringsHealthDownOnTheNextTick() {
        // A gem built here with a +10 modifier on Attributes.f_22276_ and registered under a test
        // id, so the clamp can be checked without depending on a shipped gem.
        AttributeModifier bonus = new AttributeModifier(UUID.randomUUID(), "test_health", 10.0, AttributeModifier.Operation.ADDITION);
        GemItem gem = new GemItem(new Item.Properties(), List.of(new StatModifier(Attributes.f_22276_, bonus)),
                GemItem.GemType.TANK, GemItem.GemTier.TIER1, "berserker_endurance");
        ForgeRegistries.ITEMS.register(new ResourceLocation("classgemberserker", "test_health_gem"), gem);
        ServerPlayer player = GemTestSupport.playerWearing(() -> gem);
        // 30 is only reachable while the bonus is worn: the maximum of 20 asserted after removal,
        // plus 10.
        player.m_21153_(30.0F);

        GemTestSupport.equip(player, ItemStack.EMPTY);
        // Removing the gem does not lower health by itself; that waits for a tick.
        assertEquals(30.0F, player.m_21223_());
        // In single player the client's copy of the player, with the same id, may tick first.
        Player clientCopy = new Player(new Level(true));
        // The client copy is given the server player's id, so any per-id state its tick touches is
        // the same entry the server player uses.
        clientCopy.m_20084_(player.m_20148_());
        clientCopy.tick();
        // Even after the client copy has ticked, the server player's own tick must still bring 30
        // down to the new maximum of 20.
        GemTestSupport.tick(player, 1);
        assertEquals(20.0F, player.m_21223_());
    }

    @Test
    void berserkerWeaponsShowTheTagTooltipLine() {
        // The diamond sword must gain the red tag line, while a stick, which is outside the tag,
        // keeps a single line.
        assertTrue(new ItemStack(Items.DIAMOND_SWORD).m_41651_(null, TooltipFlag.NORMAL).stream()
                .anyMatch(line -> line.getString().equals("Berserker weapon")));
        assertEquals(1, new ItemStack(Items.STICK).m_41651_(null, TooltipFlag.NORMAL).size());
    }

    @Test
    void curioStatsResolveKnownAttributesAndSkipUnknownOnes() {
        // Three raw entries: a full id, an id with no matching attribute, and an id without a
        // namespace.
        CurioStats.AttributeModifierWrapper[] raw = new Gson().fromJson("""
                [{"attribute": "minecraft:generic.armor", "operation": "add", "value": -2},
                 {"attribute": "minecraft:generic.not_there", "operation": "add", "value": 1},
                 {"attribute": "generic.max_health", "operation": "multiply_base", "value": 0.5}]""",
                CurioStats.AttributeModifierWrapper[].class);
        List<CurioStats.CurioAttributeModifier> resolved = new CurioStats(List.of(), Arrays.asList(raw)).getAttributeModifiers();
        // The unknown attribute is skipped rather than causing a failure, which leaves 2 entries
        // in input order; the id without a namespace still resolves to Attributes.f_22276_, and
        // multiply_base maps to MULTIPLY_BASE.
        assertEquals(2, resolved.size());
        assertSame(Attributes.f_22284_, resolved.get(0).attribute());
        assertEquals(-2.0, resolved.get(0).modifier().amount());
        assertSame(Attributes.f_22276_, resolved.get(1).attribute());
        assertEquals(AttributeModifier.Operation.MULTIPLY_BASE, resolved.get(1).modifier().operation());
    }
}
