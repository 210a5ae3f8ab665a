// Stand-in for Forge ForgeRegistries: the game's registries, created in the order the loader fills them.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public class ForgeRegistries {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = create("block");
    public static final IForgeRegistry<Fluid> FLUIDS = create("fluid");
    public static final IForgeRegistry<Item> ITEMS = create("item");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = create("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = create("menu");
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = create("recipe_type");
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = create("recipe_serializer");

    private static <V> IForgeRegistry<V> create(String name) {
        return get(ResourceKey.m_135788_(new ResourceLocation(name)));
    }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> get(ResourceKey<? extends Registry<?>> key) {
        // An unknown key makes a new empty registry here, where Forge's RegistryManager gives
        // null.
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) k));
    }

    public static Collection<ForgeRegistry<?>> all() {
        return REGISTRIES.values();
    }
}
