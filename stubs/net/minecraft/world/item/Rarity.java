// Stand-in for Minecraft 1.20.1's Rarity (host code no registry serves).
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
