package com.talvevio.classgemberserker;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;

import top.theillusivec4.curios.api.CuriosApi;

/** Loads the mod as Forge would and makes players for the tests. */
final class GemTestSupport {
    private GemTestSupport() {}

    static void loadMod() throws Exception {
        ModLoader.load(ClassGemBerserker.class);
    }

    /** A new server player holding a diamond sword and wearing the gem in its charm slot. */
    static ServerPlayer playerWearing(Supplier<? extends Item> gem) {
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        // The sword is the weapon setup the passives need.
        player.setMainHandItem(new ItemStack(Items.DIAMOND_SWORD));
        // Fail here, not in a later assertion, if the slot refuses the gem.
        if (!equip(player, new ItemStack(gem.get()))) throw new IllegalStateException("charm slot refused the gem");
        return player;
    }

    static boolean equip(ServerPlayer player, ItemStack stack) {
        return CuriosApi.getCuriosInventory(player).orElseThrow().equip("charm", stack);
    }

    static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) player.tick();
    }

    /** The damage one hit of the player deals to a fresh target. */
    static float hit(ServerPlayer player, LivingEntity target, float amount) {
        float before = target.m_21223_();
        // A player-attack source, so listeners see the player as the attacker.
        target.m_6469_(player.m_269291_().m_269075_(player), amount);
        // Health is clamped at 0, so damage past the target's remaining health is not counted.
        return before - target.m_21223_();
    }
}
