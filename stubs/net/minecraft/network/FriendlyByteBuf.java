// Stand-in for Minecraft 1.20.1's FriendlyByteBuf (host code no registry serves): the core's one
// message has no payload, so nothing is written to it.
package net.minecraft.network;

public class FriendlyByteBuf {}
