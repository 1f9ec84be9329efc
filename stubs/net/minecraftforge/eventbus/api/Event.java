// Stand-in for Forge 47's Event (host code no registry serves).
package net.minecraftforge.eventbus.api;

public class Event {}
