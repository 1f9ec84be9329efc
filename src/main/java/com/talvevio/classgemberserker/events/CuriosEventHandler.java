package com.talvevio.classgemberserker.events;

import com.talvevio.classgemberserker.ClassGemBerserker;
import com.talvevio.classgemberserker.items.GemItem;
import com.talvevio.classgemcore.util.GemHealthUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.event.CurioUnequipEvent;

@Mod.EventBusSubscriber(modid = ClassGemBerserker.MODID)
public class CuriosEventHandler {

    /**
     * Keyed by player UUID with one pending max-health modifier id each; a second unequip before
     * the next tick overwrites the first entry.
     */
    private static final Map<UUID, UUID> PENDING_HEALTH_FIX = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onCurioUnequip(CurioUnequipEvent event) {
        LivingEntity entity = event.getEntity();
        ItemStack stack = event.getStack();

        if (!(entity instanceof Player player)) return;
        // Only this mod's gems are tracked; other curios and non-player entities are ignored.
        if (!(stack.m_41720_() instanceof GemItem gem)) return;

        // Find Max Health modifier and store UUID for fix
        gem.getModifiers().forEach(mod -> {
            // Only the max health modifier matters, since removing it can leave current health
            // above the new maximum.
            if (mod.attribute().equals(Attributes.f_22276_)) {
                UUID modId = mod.modifier().m_22209_();
                PENDING_HEALTH_FIX.put(player.m_20148_(), modId);
            }
        });
    }

    // Apply it next tick on server
    @SubscribeEvent
    public static void onServerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        // Only the server side takes the entry, so the client copy of the player (same id in
        // single player) can't consume it; each pending fix is attempted at most once.
        if (!(player.m_9236_() instanceof ServerLevel)) return;
        UUID modId = PENDING_HEALTH_FIX.remove(player.m_20148_());

        if (modId != null) {
            GemHealthUtils.adjustHealthIfModifierRemoved(player, modId);
        }
    }
}
