// Stand-in for Minecraft 1.20.1 ChatFormatting: the text colours.
package net.minecraft;

public enum ChatFormatting {
    GRAY, AQUA, RED, WHITE
}
