// Stand-in for Minecraft 1.20.1 ArmorMaterial: only the type that armour items are made of.
package net.minecraft.world.item;

public interface ArmorMaterial {
}
