/*
 * Runs a scripted session against the loaded mod and prints what each step produces. main loads
 * ClassGemBerserker, lists the creative tab, and builds one level with a player and a zombie. It
 * prints two tooltips, then puts on the rage, endurance and frenzy gems one after another through
 * equip, moving time on with ticks and printing new chat through chat. Every helper reads the
 * static player, so main must set it before calling any of them. Last, it posts a loot-table load
 * event for the dungeon chest table and prints the pools that the table gained.
 */
package com.talvevio.classgemberserker.example;

import com.talvevio.classgemberserker.ClassGemBerserker;
import com.talvevio.classgemberserker.registry.BerserkerCreativeTab;
import com.talvevio.classgemberserker.registry.BerserkerEnduranceGems;
import com.talvevio.classgemberserker.registry.BerserkerFrenzyGems;
import com.talvevio.classgemberserker.registry.BerserkerRageGems;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.simple.SimpleChannel;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Plays the host's part: loads the mod through the stand-in loader, then a short session of one
 * server player wearing each gem family in turn.
 */
public class BerserkerExample {
    /**
     * Set once in main before any helper runs; equip, ticks, chat and tooltip all read it.
     */
    private static ServerPlayer player;
    /**
     * Index of the first chat line not yet printed; it only grows, so each line of the player's
     * chat prints once over the whole run.
     */
    private static int chatShown;

    public static void main(String[] args) throws Exception {
        // Runs before anything below reads the mod's registered tab, gems or key mapping.
        ModLoader.load(ClassGemBerserker.class);

        CreativeModeTab tab = BerserkerCreativeTab.BERSERKER_TAB.get();
        System.out.println("== Creative tab: " + tab.getDisplayName().getString()
                + " (icon: " + name(tab.getIconItem()) + ")");
        tab.getDisplayItems().forEach(stack -> System.out.println("  " + name(stack)));

        ServerLevel level = new ServerLevel();
        player = new ServerPlayer(level);
        // Done before the ability key is pressed further down, because that press sends its
        // message over the channel.
        SimpleChannel.connect(player);
        LivingEntity zombie = new LivingEntity(level);
        // The sword and axe form the weapon pair that the tests accept as a strict setup, and
        // equip's heading names them.
        player.setMainHandItem(new ItemStack(Items.DIAMOND_SWORD));
        player.setOffhandItem(new ItemStack(Items.IRON_AXE));

        System.out.println("\n== Tooltip of a frenzy gem (tier 2)");
        tooltip(new ItemStack(BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER2.get()));
        System.out.println("== Tooltip of the diamond sword");
        tooltip(new ItemStack(Items.DIAMOND_SWORD));

        equip(BerserkerRageGems.BERSERKER_RAGE_GEM_TIER1);
        // Ten hits of 1.0 with the rage gem worn; only the first and the last two are printed, so
        // the change across the run shows in three lines.
        for (int hit = 1; hit <= 10; hit++) {
            // Damage dealt is the drop between the values read before and after the hit, so it
            // includes any scaling that GemPassiveHandler applies to the amount.
            float before = zombie.m_21223_();
            zombie.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
            if (hit == 1 || hit >= 9) System.out.printf("  hit %d deals %.2f%n", hit, before - zombie.m_21223_());
        }
        // A hundred ticks without a hit give GemPassiveHandler's tick check time to drop the combo
        // if a worn passive's window is shorter than that.
        ticks(100);

        equip(BerserkerEnduranceGems.BERSERKER_ENDURANCE_GEM_TIER1);
        // The source here is built with no entity argument, unlike the hits on the zombie, so this
        // step exercises the endurance gem's reaction to being hurt.
        player.m_6469_(player.m_269291_().m_269264_(), 5.0F);
        MobEffectInstance resistance = player.m_21124_(MobEffects.f_19606_);
        // The printed level adds 1 to the value read from the effect.
        System.out.printf("  took 5 damage: health %.1f, resistance level %d for %d ticks%n",
                player.m_21223_(), resistance.m_19564_() + 1, resistance.m_19557_());
        // The player hits the zombie for 4, so onLivingHurt scales that amount by the
        // DamageModifierRegistry total and passes the result to LifestealHandler, which heals a
        // share of it while a lifesteal is running.
        zombie.m_6469_(player.m_269291_().m_269075_(player), 4.0F);
        System.out.printf("  hit for 4: health %.1f after lifesteal, zombie slowness level %d%n",
                player.m_21223_(), zombie.m_21124_(MobEffects.f_19597_).m_19564_() + 1);
        ticks(61);

        equip(BerserkerFrenzyGems.BERSERKER_FRENZY_GEM_TIER3);
        // The player is set to the 8 health printed below before the tick, so the frenzy passive's
        // tick callback sees that value before attack speed is read.
        player.m_21153_(8.0F);
        ticks(1);
        System.out.printf("  at 8 health, attack speed %.2f%n", player.m_21051_(Attributes.f_22283_).m_22135_());
        System.out.println("  ability key pressed twice:");
        // Both presses are queued before the single END client tick is posted, so
        // ClassGemClientEvents drains both in that one tick and the server receives two
        // activations back to back.
        ModLoader.keyMapping("key.classgemcore.activate_ability").press();
        ModLoader.keyMapping("key.classgemcore.activate_ability").press();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        System.out.printf("  health now %.1f%n", player.m_21223_());
        chat();

        System.out.println("\n== Dungeon chest loot table " + BuiltInLootTables.f_78742_);
        // The table starts empty and is filled only by the LootTableLoadEvent listeners that the
        // mod registered.
        LootTable table = new LootTable();
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(BuiltInLootTables.f_78742_, table));
        table.getPools().forEach(pool -> pool.entries().forEach(entry -> System.out.println(
                "  " + name(new ItemStack(entry.item())) + ", weight " + entry.weight()
                        + ", rolls " + pool.rolls().value())));
        System.out.println("  particles sent: " + level.getParticlesSent());
    }

    /**
     * Puts a fresh stack of the gem into the charm slot, then ticks once so that the armor printed
     * reflects the gem just put on.
     */
    private static void equip(Supplier<Item> gem) {
        ItemStack stack = new ItemStack(gem.get());
        CuriosApi.getCuriosInventory(player).orElseThrow().equip("charm", stack);
        player.tick();
        System.out.printf("%n== Wearing %s with a diamond sword and an iron axe: armor %.1f%n",
                name(stack), player.m_21051_(Attributes.f_22284_).m_22135_());
    }

    private static void ticks(int count) {
        // Each tick runs the player's tick, which is where GemPassiveHandler's END-phase timer and
        // combo checks take place.
        for (int i = 0; i < count; i++) player.tick();
        System.out.println("  " + count + " tick(s) pass");
        chat();
    }

    private static void chat() {
        List<Component> lines = player.getChat();
        for (; chatShown < lines.size(); chatShown++) System.out.println("  [chat] " + lines.get(chatShown).getString());
    }

    private static void tooltip(ItemStack stack) {
        // Prints the lines as the player would see them, including the red lines that
        // ClassGemTooltipRegistryManager adds for tagged items such as the sword.
        stack.m_41651_(player, TooltipFlag.NORMAL).forEach(line -> System.out.println("  | " + line.getString()));
    }

    private static String name(ItemStack stack) {
        // The name comes from the stack's item alone, so two stacks of one item print the same
        // name.
        return Component.m_237115_(stack.m_41720_().m_5524_()).getString();
    }
}
