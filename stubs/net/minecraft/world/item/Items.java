// Stand-in for a few of Minecraft 1.20.1's vanilla items (host code no registry serves); ForgeRegistries
// registers them under their vanilla ids.
package net.minecraft.world.item;

public final class Items {
    public static final Item DIAMOND_SWORD = new Item(new Item.Properties());
    public static final Item IRON_AXE = new Item(new Item.Properties());
    public static final Item STICK = new Item(new Item.Properties());

    private Items() {}
}
