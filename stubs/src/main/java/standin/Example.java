// Stand-in host: the README's start. Boots FuryBorn the way the loader does and prints what it loaded.
package standin;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Example {
    public static void main(String[] args) {
        Host.boot();
        System.out.println("Loaded mods: " + Host.MODS.stream().map(mod -> mod.getClass().getName()).toList());
        for (ForgeRegistry<?> registry : ForgeRegistries.all()) {
            List<ResourceLocation> own = own(registry);
            if (!own.isEmpty()) System.out.println("Registered " + registry.getRegistryKey().location() + " (" + own.size() + "): " + own);
        }
        System.out.println("Recipes (" + Host.RECIPES.size() + "): " + Host.RECIPES.keySet());
        System.out.println("Mixins applied to: " + MixinHost.TRANSFORMED);
        World.show();
    }

    // A nested class, so that the game classes it names load only after Host.boot() has installed Mixin.
    private static final class World {
        static void show() {
            MinecraftServer server = new MinecraftServer();
            ServerLevel overworld = server.m_129783_();
            ServerPlayer player = new ServerPlayer(server, overworld);
            player.m_7678_(0.5, 64.0, 0.5, 0.0F, 0.0F);
            server.m_6846_().placeNewPlayer(player);
            overworld.m_7731_(new BlockPos(0, 63, 0), Blocks.REDSTONE_BLOCK.m_49966_(), 3);
            for (int i = 0; i < 20; i++) server.tick();
            BlockPos below = BlockPos.m_274561_(player.m_20185_(), player.m_20186_() - 1.0, player.m_20189_());
            System.out.println("World: " + overworld.m_46472_().location() + " at game time " + overworld.m_46467_() + ", "
                    + overworld.m_6907_().size() + " player at " + player.m_20182_() + " above a block powering "
                    + overworld.m_46681_(below, Direction.UP) + " up");
        }
    }

    private static <V> List<ResourceLocation> own(ForgeRegistry<V> registry) {
        return registry.getValues().stream().map(registry::getKey).filter(key -> key.m_135827_().equals("furyborn")).toList();
    }
}
