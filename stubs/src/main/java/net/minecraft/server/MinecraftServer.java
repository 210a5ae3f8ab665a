// Stand-in for Minecraft 1.20.1 MinecraftServer: its levels by dimension (an overworld from the start), its player
// list and recipe manager, which loads the recipes that the host read. tick() is the host's step of one server tick.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import standin.Host;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final RecipeManager recipeManager = new RecipeManager();
    private final PlayerList playerList = new PlayerList(this);

    public MinecraftServer() {
        recipeManager.load(Host.RECIPES);
        createLevel(Level.f_46428_);
    }

    public ServerLevel createLevel(ResourceKey<Level> dimension) {
        ServerLevel level = new ServerLevel(this, dimension);
        levels.put(dimension, level);
        return level;
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public RecipeManager m_129894_() {
        return recipeManager;
    }

    public void tick() {
        for (ServerLevel level : levels.values()) level.tick();
    }
}
