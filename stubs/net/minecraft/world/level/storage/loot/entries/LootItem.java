// Stand-in for Minecraft 1.20.1's LootItem (host code no registry serves): an item and its weight.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;

public record LootItem(Item item, int weight) {
    public static Builder m_79579_(Item item) {
        return new Builder(item);
    }

    public static class Builder {
        private final Item item;
        private int weight = 1;

        private Builder(Item item) {
            this.item = item;
        }

        public Builder m_79707_(int weight) {
            this.weight = weight;
            return this;
        }

        public LootItem build() {
            return new LootItem(item, weight);
        }
    }
}
