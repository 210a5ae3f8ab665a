// Stand-in for Minecraft 1.20.1 Font: only the type furyborn passes to drawing calls; no glyphs are loaded.
package net.minecraft.client.gui;

public class Font {
}
