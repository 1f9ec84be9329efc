/*
 * Declares the ability key and registers it when the mod bus fires the key mapping event;
 * ClassGemClientEvents reads it every tick.
 */
package com.talvevio.classgemcore.client;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The ability key, R by default.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClassGemKeyMappings {
    /**
     * The first string is the name the key is looked up by, as the example does through
     * ModLoader.keyMapping; the last string is its category.
     */
    public static final KeyMapping ACTIVATE_ABILITY =
            new KeyMapping("key.classgemcore.activate_ability", 82 /* GLFW_KEY_R */, "key.categories.classgemcore");

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ACTIVATE_ABILITY);
    }
}
