// Stand-in for Forge NetworkHooks: opens a menu on the server and, in this same process, its client twin built from the
// extra data, with the screen registered for its type. The client menu shares the server's level (one process).
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.client.ForgeHooksClient;

public class NetworkHooks {
    private static int containerCounter;

    // No connection exists here: nothing would carry this packet.
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return null;
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        int windowId = containerCounter++ % 100 + 1;
        AbstractContainerMenu menu = containerSupplier.m_7208_(windowId, player.getInventory(), player);
        if (menu == null) return;
        player.f_36096_ = menu;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        MenuType<?> type = menu.m_6772_();
        AbstractContainerMenu clientMenu = (AbstractContainerMenu) type.create(windowId, player.getInventory(), extraData);
        ForgeHooksClient.openMenuScreen(type, clientMenu, player.getInventory(), containerSupplier.m_5446_());
    }
}
