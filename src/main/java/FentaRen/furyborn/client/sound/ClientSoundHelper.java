/*
 * Plays the Robyte background music on the client by building a RobyteSoundInstance bound to the
 * given entity and submitting it through the Minecraft client.
 */
package FentaRen.furyborn.client.sound;

import FentaRen.furyborn.entity.RobyteEntity;
import FentaRen.furyborn.sound.FuryBornSounds;

import net.minecraft.client.Minecraft;

public class ClientSoundHelper {
    public static void playRobyteBgm(RobyteEntity robyte) {
        Minecraft.m_91087_().m_91106_().m_120367_(new RobyteSoundInstance(robyte, FuryBornSounds.ROBYTE_BGM.get()));
    }
}
