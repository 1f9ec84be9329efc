// Stand-in for Minecraft 1.20.1's TooltipFlag (host code no registry serves).
package net.minecraft.world.item;

public enum TooltipFlag { NORMAL, ADVANCED }
