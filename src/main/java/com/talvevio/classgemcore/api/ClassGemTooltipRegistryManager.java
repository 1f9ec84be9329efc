/*
 * Adds red tooltip lines for items that are in registered tags. Mods add registries through
 * register, and on each tooltip event every mapping of every registry is checked against the
 * hovered stack.
 */
package com.talvevio.classgemcore.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds the translated line of each registered mapping whose tag holds the hovered item.
 */
@Mod.EventBusSubscriber
public class ClassGemTooltipRegistryManager {
    /**
     * Copy-on-write lets register run while a tooltip event is iterating the list, without the
     * loop failing.
     */
    private static final List<ClassGemTooltipRegistry> REGISTRIES = new CopyOnWriteArrayList<>();

    public static void register(ClassGemTooltipRegistry registry) {
        REGISTRIES.add(registry);
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        for (ClassGemTooltipRegistry registry : REGISTRIES) {
            registry.getTooltipMappings().forEach((tag, key) -> {
                // A stack in several mapped tags gets one line for each matching tag.
                if (event.getItemStack().m_204117_(tag)) {
                    event.getToolTip().add(Component.m_237115_(key).m_130940_(ChatFormatting.RED));
                }
            });
        }
    }
}
