package FentaRen.furyborn;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** A small server world with one player, made as the start makes it. */
public final class TestWorld {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.m_129783_();
    public final ServerPlayer player = new ServerPlayer(server, level);

    public TestWorld() {
        player.m_7678_(0.5, 64.0, 0.5, 0.0F, 0.0F);
        // The values above are set before placeNewPlayer, so the player joins with them already
        // applied.
        server.m_6846_().placeNewPlayer(player);
    }

    public void tick(int ticks) {
        // There is one server tick per pass, and zero or a negative count ticks nothing.
        for (int i = 0; i < ticks; i++) server.tick();
    }
}
