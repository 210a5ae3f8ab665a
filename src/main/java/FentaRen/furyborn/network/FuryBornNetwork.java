/*
 * Opens the mod's single network channel and registers its one packet type, with encoder, decoder
 * and handler.
 */
package FentaRen.furyborn.network;

import FentaRen.furyborn.Furyborn;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class FuryBornNetwork {
    /**
     * Both accept predicates compare against this exact string, so client and server must both
     * report "1" for the channel to be accepted.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(Furyborn.MODID, "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // Uses discriminator 0; any added packet needs its own unused id, registered the same way
        // on both sides.
        CHANNEL.registerMessage(0, PacketUpdateFusionProjector.class, PacketUpdateFusionProjector::encode,
                PacketUpdateFusionProjector::new, PacketUpdateFusionProjector::handle);
    }
}
