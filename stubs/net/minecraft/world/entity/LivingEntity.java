// Stand-in for Minecraft 1.20.1's LivingEntity (host code no registry serves): health, attributes,
// effects, both hands, and hurt firing Forge's LivingHurtEvent.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offhand = ItemStack.EMPTY;
    private float health;

    public LivingEntity(Level level) {
        super(level);
        for (Attribute attribute : new Attribute[] {Attributes.f_22276_, Attributes.f_22284_, Attributes.f_22283_}) {
            attributes.put(attribute, new AttributeInstance(attribute));
        }
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22135_();
    }

    public void m_5634_(float amount) {
        m_21153_(health + amount);
    }

    /**
     * Unlike Minecraft, every call takes the full event amount with no invulnerability ticks,
     * armour or death handling, and always returns true. This lets repeated hits in one tick all
     * count.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        m_21153_(health - event.getAmount());
        return true;
    }

    /**
     * A new effect replaces any of the same type outright and never counts down. Minecraft instead
     * merges it into the existing instance and ticks durations.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public ItemStack m_21206_() {
        return offhand;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHand = stack;
    }

    public void setOffhandItem(ItemStack stack) {
        offhand = stack;
    }
}
