// Stand-in for Minecraft 1.20.1's Player (host code no registry serves): the chat lines it received,
// and a tick that raises tickCount between Forge's two PlayerTickEvent phases.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    private final List<Component> chat = new ArrayList<>();

    public Player(Level level) {
        super(level);
    }

    public void m_213846_(Component message) {
        chat.add(message);
    }

    public List<Component> getChat() {
        return chat;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        f_19797_++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
