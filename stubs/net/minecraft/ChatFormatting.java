// Stand-in for Minecraft 1.20.1's ChatFormatting (host code no registry serves): the colours the code uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY(0x555555), GOLD(0xFFAA00), RED(0xFF5555);

    public final int color;

    ChatFormatting(int color) {
        this.color = color;
    }
}
