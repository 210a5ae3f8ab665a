/*
 * Builds a screen bound to a given halo or fusion projector block entity and hands it to m_91152_
 * on the object from Minecraft.m_91087_().
 */
package FentaRen.furyborn.client.screen;

import FentaRen.furyborn.blockentity.FusionProjectorBlockEntity;
import FentaRen.furyborn.blockentity.HaloProjectorBlockEntity;

import net.minecraft.client.Minecraft;

public class ClientScreenHelper {
    /**
     * The screen keeps the block entity it is given, so callers pass the projector whose state it
     * should show.
     */
    public static void openHaloProjectorScreen(HaloProjectorBlockEntity blockEntity) {
        Minecraft.m_91087_().m_91152_(new HaloProjectorScreen(blockEntity));
    }

    public static void openFusionProjectorScreen(FusionProjectorBlockEntity blockEntity) {
        Minecraft.m_91087_().m_91152_(new FusionProjectorScreen(blockEntity));
    }
}
