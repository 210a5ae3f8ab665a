/*
 * A screen titled from the halo projector's translation key that keeps the block entity it was
 * opened for in a public final field, so code drawing or handling input can read that block's
 * state.
 */
package FentaRen.furyborn.client.screen;

import FentaRen.furyborn.blockentity.HaloProjectorBlockEntity;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HaloProjectorScreen extends Screen {
    public final HaloProjectorBlockEntity blockEntity;

    public HaloProjectorScreen(HaloProjectorBlockEntity blockEntity) {
        super(Component.m_237115_("block.furyborn.halo_projector"));
        this.blockEntity = blockEntity;
    }
}
