// Stand-in for the Curios API's CuriosApi (outside code no registry serves). Players get the slots
// that data/<namespace>/curios/entities/*.json give to "player"; equipping applies the item's
// attribute modifiers, and taking it off removes them and posts CurioUnequipEvent.
package top.theillusivec4.curios.api;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathResources;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

import top.theillusivec4.curios.api.event.CurioUnequipEvent;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();
    private static List<String> playerSlots;

    private CuriosApi() {}

    public static synchronized Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // Non-player entities get no inventory here, while Curios can give slots to any entity its
        // data names.
        if (!(entity instanceof Player)) return Optional.empty();
        return Optional.of(INVENTORIES.computeIfAbsent(entity, Inventory::new));
    }

    /** Read once, as Curios reads its data on load. */
    private static synchronized List<String> playerSlots() {
        if (playerSlots != null) return playerSlots;
        List<String> slots = new ArrayList<>();
        for (String path : ClasspathResources.list("data")) {
            // The entity files' "replace" flag is not read, so every matching file adds its slots.
            if (!path.matches("data/[^/]+/curios/entities/[^/]+\\.json")) continue;
            ClasspathResources.readAll(path).forEach(json -> {
                List<String> entities = json.getAsJsonArray("entities").asList().stream().map(JsonElement::getAsString).toList();
                if (entities.contains("player") || entities.contains("minecraft:player")) {
                    json.getAsJsonArray("slots").forEach(slot -> slots.add(slot.getAsString()));
                }
            });
        }
        playerSlots = slots;
        return slots;
    }

    private static final class Inventory implements ICuriosItemHandler {
        private final LivingEntity entity;
        private final Map<String, ItemStack> slots = new LinkedHashMap<>();

        Inventory(LivingEntity entity) {
            this.entity = entity;
            // Each slot identifier holds a single stack at index 0, while Curios slots can hold
            // several according to their size.
            playerSlots().forEach(slot -> slots.put(slot, ItemStack.EMPTY));
        }

        @Override
        public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
            List<SlotResult> found = new ArrayList<>();
            slots.forEach((slot, stack) -> {
                if (!stack.m_41619_() && filter.test(stack)) found.add(new SlotResult(context(slot), stack));
            });
            return found;
        }

        @Override
        public boolean equip(String identifier, ItemStack stack) {
            if (!slots.containsKey(identifier)) return false;
            // Only the slot's own tag is checked, while Curios also accepts items in its "curio"
            // tag and asks the item's canEquip.
            if (!stack.m_41619_() && !stack.m_204117_(ItemTags.create(new ResourceLocation("curios", identifier)))) {
                return false;
            }
            ItemStack old = slots.put(identifier, stack);
            if (!old.m_41619_()) {
                modifiers(identifier, old, false);
                MinecraftForge.EVENT_BUS.post(new CurioUnequipEvent(context(identifier), old));
            }
            if (!stack.m_41619_()) modifiers(identifier, stack, true);
            return true;
        }

        private SlotContext context(String identifier) {
            return new SlotContext(identifier, entity, 0);
        }

        private void modifiers(String identifier, ItemStack stack, boolean apply) {
            if (!(stack.m_41720_() instanceof ICurioItem curio)) return;
            UUID slotId = UUID.nameUUIDFromBytes(("curios:" + identifier + "/0").getBytes());
            curio.getAttributeModifiers(context(identifier), slotId, stack).forEach((attribute, modifier) -> {
                AttributeInstance instance = entity.m_21051_(attribute);
                if (instance == null) return;
                instance.m_22120_(modifier.m_22209_());
                if (apply) instance.m_22118_(modifier);
            });
        }
    }
}
