/*
 * A block with a block entity that carries two model locations derived from one name: a base model
 * and a mask model, read through getters. It renders as an ordinary block model and creates an
 * InlineCasingBlockEntity at each placed position.
 */
package FentaRen.furyborn.block;

import FentaRen.furyborn.Furyborn;
import FentaRen.furyborn.blockentity.InlineCasingBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class InlineCasingBlock extends BaseEntityBlock {
    private final ResourceLocation baseModel;
    private final ResourceLocation maskModel;

    /** name: the casing's model name, e.g. "inline_casing_cross"; its mask model is name + "_mask". */
    public InlineCasingBlock(BlockBehaviour.Properties properties, String name) {
        super(properties);
        // For example, name "inline_casing_cross" gives furyborn:block/inline_casing_cross here
        // and furyborn:block/inline_casing_cross_mask on the next line.
        this.baseModel = new ResourceLocation(Furyborn.MODID, "block/" + name);
        this.maskModel = new ResourceLocation(Furyborn.MODID, "block/" + name + "_mask");
    }

    public ResourceLocation getBaseModel() {
        return baseModel;
    }

    public ResourceLocation getMaskModel() {
        return maskModel;
    }

    /**
     * BaseEntityBlock defaults to an invisible render shape. Without this override the casing's
     * block model would not be drawn.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new InlineCasingBlockEntity(pos, state);
    }
}
