/*
 * Carries a fusion projector's display settings from a player to the server and applies them to
 * the projector at one block position. The field constructor builds the packet, encode writes
 * every field to a buffer, and the buffer constructor reads them back in exactly the same order,
 * so the two must always change together. handle queues work that checks the sender and position,
 * copies the values into the projector with most of them bounded, then flags the block for an
 * update.
 */
package FentaRen.furyborn.network;

import FentaRen.furyborn.blockentity.FusionProjectorBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class PacketUpdateFusionProjector {
    /**
     * Block position of the target projector; it is written first and read first on the wire.
     */
    public final BlockPos pos;
    public final float offsetX, offsetY, offsetZ;
    public final float rotX, rotY, rotZ;
    public final float scale;
    public final float sunScale;
    public final boolean individualRotation;
    public final int orbitCount;
    public final float orbitSpacing;
    public final boolean unifyPlanetColor;
    public final int unifiedPlanetColor;
    public final boolean rainbowMode;
    public final float rotationSpeedMultiplier;
    public final float hazeScale;
    public final int redstoneMode;

    /**
     * Used by the sending side; values are stored as given, and any bounds are applied only later
     * in handle.
     */
    public PacketUpdateFusionProjector(BlockPos pos,
                                       float offsetX, float offsetY, float offsetZ,
                                       float rotX, float rotY, float rotZ, float scale,
                                       float sunScale, boolean individualRotation,
                                       int orbitCount, float orbitSpacing,
                                       boolean unifyPlanetColor, int unifiedPlanetColor, boolean rainbowMode,
                                       float rotationSpeedMultiplier, float hazeScale, int redstoneMode) {
        this.pos = pos;
        this.offsetX = offsetX; this.offsetY = offsetY; this.offsetZ = offsetZ;
        this.rotX = rotX; this.rotY = rotY; this.rotZ = rotZ; this.scale = scale;
        this.sunScale = sunScale;
        this.individualRotation = individualRotation;
        this.orbitCount = orbitCount; this.orbitSpacing = orbitSpacing;
        this.unifyPlanetColor = unifyPlanetColor; this.unifiedPlanetColor = unifiedPlanetColor;
        this.rainbowMode = rainbowMode;
        this.rotationSpeedMultiplier = rotationSpeedMultiplier;
        this.hazeScale = hazeScale;
        this.redstoneMode = redstoneMode;
    }

    /**
     * Decodes in the order encode writes; reading a float where an int was written would shift
     * every later field and garble the packet.
     */
    public PacketUpdateFusionProjector(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.offsetX = buf.readFloat(); this.offsetY = buf.readFloat(); this.offsetZ = buf.readFloat();
        this.rotX = buf.readFloat(); this.rotY = buf.readFloat(); this.rotZ = buf.readFloat(); this.scale = buf.readFloat();
        this.sunScale = buf.readFloat();
        this.individualRotation = buf.readBoolean();
        this.orbitCount = buf.readInt(); this.orbitSpacing = buf.readFloat();
        this.unifyPlanetColor = buf.readBoolean(); this.unifiedPlanetColor = buf.readInt(); this.rainbowMode = buf.readBoolean();
        this.rotationSpeedMultiplier = buf.readFloat();
        this.hazeScale = buf.readFloat();
        this.redstoneMode = buf.readInt();
    }

    /**
     * The write order here is the wire format: position, offsets, rotations, scale, sunScale,
     * individualRotation, orbitCount, orbitSpacing, the colour fields, speed, haze, redstoneMode.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeFloat(offsetX); buf.writeFloat(offsetY); buf.writeFloat(offsetZ);
        buf.writeFloat(rotX); buf.writeFloat(rotY); buf.writeFloat(rotZ); buf.writeFloat(scale);
        buf.writeFloat(sunScale);
        buf.writeBoolean(individualRotation);
        buf.writeInt(orbitCount); buf.writeFloat(orbitSpacing);
        buf.writeBoolean(unifyPlanetColor); buf.writeInt(unifiedPlanetColor); buf.writeBoolean(rainbowMode);
        buf.writeFloat(rotationSpeedMultiplier);
        buf.writeFloat(hazeScale);
        buf.writeInt(redstoneMode);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The update runs as queued work on the game thread instead of the network thread, so
        // block entity fields are not changed while the world is being ticked.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // With no sending player there is no position to check reach against, so the packet
            // changes nothing.
            if (player != null) {
                Level level = player.m_9236_();
                // Only a player within reach of the projector, with the values its screen allows
                if (level.m_46749_(pos) && player.m_20182_().m_82557_(Vec3.m_82512_(pos)) <= 64.0) {
                    BlockEntity be = level.m_7702_(pos);
                    // If the block at pos is not a projector, for example because it was broken
                    // after the screen opened, nothing is applied.
                    if (be instanceof FusionProjectorBlockEntity projector) {
                        projector.offsetX = Mth.m_14036_(offsetX, -100f, 100f); projector.offsetY = Mth.m_14036_(offsetY, -100f, 100f); projector.offsetZ = Mth.m_14036_(offsetZ, -100f, 100f);
                        projector.rotX = Mth.m_14036_(rotX, -360f, 360f); projector.rotY = Mth.m_14036_(rotY, -360f, 360f); projector.rotZ = Mth.m_14036_(rotZ, -360f, 360f); projector.scale = Mth.m_14036_(scale, 0.1f, 10f);
                        projector.sunScale = Mth.m_14036_(sunScale, 0.1f, 10f); projector.individualRotation = individualRotation;
                        // orbitCount is an int and is limited to 0 through 10; orbitSpacing is
                        // copied unchanged.
                        projector.orbitCount = Mth.m_14045_(orbitCount, 0, 10); projector.orbitSpacing = orbitSpacing;
                        // The mask keeps only the low 24 colour bits, so 0xFF123456 is stored as
                        // 0x123456 and any alpha byte is dropped.
                        projector.unifyPlanetColor = unifyPlanetColor; projector.unifiedPlanetColor = unifiedPlanetColor & 0xFFFFFF;
                        projector.rainbowMode = rainbowMode;
                        projector.rotationSpeedMultiplier = Mth.m_14036_(rotationSpeedMultiplier, 0f, 10f);
                        projector.hazeScale = hazeScale;
                        // redstoneMode is kept within 0 to 2, so a value of 5 sent by the client
                        // ends up as 2.
                        projector.redstoneMode = Mth.m_14045_(redstoneMode, 0, 2);
                        
                        projector.m_6596_();
                        // Flagi 3 = powiadom klientów + przerenderuj blok
                        level.m_7260_(pos, projector.m_58900_(), projector.m_58900_(), 3);
                    }
                }
            }
        });
        // Marked handled right away, even though the queued work runs later and may still skip the
        // update.
        ctx.get().setPacketHandled(true);
    }
}
