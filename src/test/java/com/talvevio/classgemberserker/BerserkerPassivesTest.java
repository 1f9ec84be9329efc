/*
 * Checks the berserker gems' passives and the ability key end to end through the Forge event bus.
 * Each test gets a fresh player from GemTestSupport.playerWearing, holding a diamond sword with
 * the gem in its charm slot. It then drives ticks, hits or key presses and reads back attack
 * speed, health, effects or chat. load must run once first so the mod's listeners are on the bus
 * before any player ticks or is hurt.
 */
package com.talvevio.classgemberserker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.talvevio.classgemberserker.registry.BerserkerEnduranceGems;
import com.talvevio.classgemberserker.registry.BerserkerFrenzyGems;
import com.talvevio.classgemberserker.registry.BerserkerRageGems;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BerserkerPassivesTest {

    @BeforeAll
    static void load() throws Exception {
        GemTestSupport.loadMod();
    }

    /**
     * The attack speed attribute's computed value: its 4.0 default plus whatever modifiers the
     * gems have added.
     */
    private static double attackSpeed(ServerPlayer player) {
        return player.m_21051_(Attributes.f_22283_).m_22135_();
    }

    /**
     * Chat lines as plain strings, with translatable keys resolved through the en_us lang files,
     * so the tests compare the final English text.
     */
    private static List<String> chat(ServerPlayer player) {
        return player.getChat().stream().map(Component::getString).toList();
    }

    /**
     * The press is queued on the key before the client tick end is posted, because the press is
     * only consumed when that tick is handled. Connecting the channel first ties whatever the tick
     * sends to this player.
     */
    private static void pressAbilityKey(ServerPlayer player) {
        SimpleChannel.connect(player);
        ModLoader.keyMapping("key.classgemcore.activate_ability").press();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @Test
    void frenzyGivesAttackSpeedFromMissingHealthAndDropsItWithoutGemOrSetup() {
        ServerPlayer player = GemTestSupport.playerWearing(BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER2);
        // 16 of 20 health is 4 missing, a fraction of 0.2. With the 0.4 factor and tier 2's
        // multiplier of 2, this gives 4.0 + 0.16 = 4.16.
        player.m_21153_(16.0F);
        GemTestSupport.tick(player, 1);
        assertEquals(4.0 + 0.4 * 0.2 * 2, attackSpeed(player), 1e-6);

        // A stick in hand removes the bonus on the next tick, so the passive needs the weapon as
        // well as the gem.
        player.setMainHandItem(new ItemStack(Items.STICK));
        GemTestSupport.tick(player, 1);
        assertEquals(4.0, attackSpeed(player), 1e-6);

        // The sword goes back and is ticked once before the charm is emptied, so the final 4.0
        // comes from losing the gem rather than the weapon.
        player.setMainHandItem(new ItemStack(Items.DIAMOND_SWORD));
        GemTestSupport.tick(player, 1);
        GemTestSupport.equip(player, ItemStack.EMPTY);
        GemTestSupport.tick(player, 1);
        assertEquals(4.0, attackSpeed(player), 1e-6);
    }

    @Test
    void frenzyMissingHealthIsCappedByTier() {
        // At 2 health, 18 of 20 is missing (0.9), above every tier's cap. Tier 1 is held to 0.30,
        // giving 0.12; tier 2 to 0.50 times 2, giving 0.4; tier 3 to 0.75 times 3, giving 0.9.
        Map<Supplier<Item>, Double> bonusAtTwoHealth = Map.of(
                BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER1, 0.4 * 0.30,
                BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER2, 0.4 * 0.50 * 2,
                BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER3, 0.4 * 0.75 * 3);
        bonusAtTwoHealth.forEach((gem, bonus) -> {
            ServerPlayer player = GemTestSupport.playerWearing(gem);
            player.m_21153_(2.0F);
            GemTestSupport.tick(player, 1);
            assertEquals(4.0 + bonus, attackSpeed(player), 1e-6);
        });
    }

    @Test
    void abilityKeySacrificesAQuarterOfHealth() {
        ServerPlayer player = GemTestSupport.playerWearing(BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER1);
        pressAbilityKey(player);
        // From full health of 20, a quarter is 5, leaving 15.
        assertEquals(15.0F, player.m_21223_());
        assertEquals(List.of("Blood Sacrifice! You lose a quarter of your health."), chat(player));
    }

    @Test
    void sacrificeIsRefusedAtLowHealthAndWhileOnCooldown() {
        ServerPlayer low = GemTestSupport.playerWearing(BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER1);
        // 1.2 is low enough to refuse the sacrifice, so health stays as it was and only the
        // refusal line is sent.
        low.m_21153_(1.2F);
        pressAbilityKey(low);
        assertEquals(1.2F, low.m_21223_());
        assertEquals(List.of("Your health is too low for the sacrifice."), chat(low));

        ServerPlayer player = GemTestSupport.playerWearing(BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER1);
        pressAbilityKey(player);
        GemTestSupport.tick(player, 20);
        pressAbilityKey(player);
        assertEquals(15.0F, player.m_21223_());
        // Index 1 because the first line is the successful sacrifice. After 20 ticks the cooldown
        // is still running and health is unchanged.
        assertEquals("Blood Sacrifice is on cooldown: 1 seconds left.", chat(player).get(1));

        GemTestSupport.tick(player, 20);
        pressAbilityKey(player);
        // After 40 ticks in total the cooldown is over, and the second sacrifice takes a quarter
        // of 15, leaving 11.25.
        assertEquals(15.0F * 0.75F, player.m_21223_());
    }

    @Test
    void rageComboRaisesDamageAndIsLostAfterItsWindow() {
        ServerPlayer player = GemTestSupport.playerWearing(BerserkerRageGems.BERSERKER_RAGE_GEM_TIER1);
        LivingEntity target = new LivingEntity(new ServerLevel());
        // Hits 1 to 9 deal their plain amount; the tenth hit is the first to get the tier 1 bonus
        // of 25%.
        for (int hit = 1; hit < 10; hit++) assertEquals(1.0F, GemTestSupport.hit(player, target, 1.0F));
        assertEquals(1.25F, GemTestSupport.hit(player, target, 1.0F));

        // The combo window is 100 ticks from the last hit: nothing is sent at tick 99, the loss
        // message comes at tick 100, and the next hit is back to base damage.
        GemTestSupport.tick(player, 99);
        assertEquals(List.of(), chat(player));
        GemTestSupport.tick(player, 1);
        assertEquals(List.of("Combo perdido"), chat(player));
        assertEquals(1.0F, GemTestSupport.hit(player, target, 1.0F));
    }

    @Test
    void rageBonusStepsFollowTheTier() {
        Map<Supplier<Item>, float[]> damageAtHits10To30 = Map.of(
                BerserkerRageGems.BERSERKER_RAGE_GEM_TIER1, new float[] {1.25F, 1.25F, 1.25F},
                BerserkerRageGems.BERSERKER_RAGE_GEM_TIER2, new float[] {1.25F, 1.5F, 1.5F},
                BerserkerRageGems.BERSERKER_RAGE_GEM_TIER3, new float[] {1.25F, 1.5F, 1.75F});
        damageAtHits10To30.forEach((gem, expected) -> {
            ServerPlayer player = GemTestSupport.playerWearing(gem);
            LivingEntity target = new LivingEntity(new ServerLevel());
            for (int hit = 1; hit <= 30; hit++) {
                // Health is reset before each hit because 30 hits would otherwise bring the target
                // to 0. The clamp at 0 would then make the measured damage smaller than dealt.
                target.m_21153_(20.0F);
                float damage = GemTestSupport.hit(player, target, 1.0F);
                // Only every tenth hit is checked: hit 10, 20 and 30 read indexes 0, 1 and 2. Tier
                // 1 stays at 1.25, tier 2 stops at 1.5 and tier 3 reaches 1.75.
                if (hit % 10 == 0) assertEquals(expected[hit / 10 - 1], damage, 1e-6, "hit " + hit);
            }
            player.setMainHandItem(new ItemStack(Items.STICK));
            // The combo count is kept, but without the sword hit 31 deals the plain 1.0.
            assertEquals(1.0F, GemTestSupport.hit(player, target, 1.0F), "hit 31 without the weapon setup");
        });
    }

    @Test
    void enduranceWindowGivesResistanceLifestealAndSlowsTargets() {
        ServerPlayer player = GemTestSupport.playerWearing(BerserkerEnduranceGems.BERSERKER_ENDURANCE_GEM_TIER1);
        // Damage from a source with no attacker is enough to open the window: 5 damage leaves 15
        // health and gives 60 ticks of resistance at amplifier 0.
        player.m_6469_(player.m_269291_().m_269264_(), 5.0F);
        MobEffectInstance resistance = player.m_21124_(MobEffects.f_19606_);
        assertEquals(60, resistance.m_19557_());
        assertEquals(0, resistance.m_19564_());

        LivingEntity target = new LivingEntity(new ServerLevel());
        GemTestSupport.hit(player, target, 4.0F);
        // Lifesteal of a tenth of the 4 damage dealt: 15 + 0.4 = 15.4.
        assertEquals(15.4F, player.m_21223_(), 1e-5);
        assertEquals(1, target.m_21124_(MobEffects.f_19597_).m_19564_());
    }

    @Test
    void enduranceWindowClosesAfterItsTicks() {
        ServerPlayer player = GemTestSupport.playerWearing(BerserkerEnduranceGems.BERSERKER_ENDURANCE_GEM_TIER1);
        player.m_6469_(player.m_269291_().m_269264_(), 5.0F);
        // Effects on these entities never count down, so a closed window shows only through the
        // missing heal and slowness, not through the resistance instance.
        GemTestSupport.tick(player, 61);

        LivingEntity target = new LivingEntity(new ServerLevel());
        GemTestSupport.hit(player, target, 4.0F);
        assertEquals(15.0F, player.m_21223_());
        assertNull(target.m_21124_(MobEffects.f_19597_));
    }
}
