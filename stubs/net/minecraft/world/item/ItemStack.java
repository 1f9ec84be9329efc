// Stand-in for Minecraft 1.20.1's ItemStack (host code no registry serves). Item tags are read from
// data/<namespace>/tags/items/<path>.json on the classpath, every copy merged.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathResources;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private static final Map<TagKey<Item>, Set<String>> TAGS = new ConcurrentHashMap<>();

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_41619_() {
        return item == null;
    }

    /**
     * Tag files are cached per tag and merged as plain ids, so "#" tag references and "replace"
     * are ignored, unlike Minecraft.
     */
    public boolean m_204117_(TagKey<Item> tag) {
        if (m_41619_()) return false;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        return id != null && TAGS.computeIfAbsent(tag, ItemStack::readTag).contains(id.toString());
    }

    private static Set<String> readTag(TagKey<Item> tag) {
        Set<String> values = new HashSet<>();
        ResourceLocation id = tag.location();
        ClasspathResources.readAll("data/" + id.namespace() + "/tags/items/" + id.m_135815_() + ".json")
                .forEach(json -> json.getAsJsonArray("values").forEach(v -> values.add(v.getAsString())));
        return values;
    }

    /**
     * Builds just the name and appendHoverText lines, whereas Minecraft also adds lines such as
     * enchantments and attribute modifiers.
     */
    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.m_237115_(item.m_5524_()));
        item.m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }
}
