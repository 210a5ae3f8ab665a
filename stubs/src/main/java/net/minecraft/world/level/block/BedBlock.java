// Stand-in for Minecraft 1.20.1 BedBlock: its FACING, PART and OCCUPIED states and its bed block entity; placed, it
// faces the way the player looks and lays its head half there.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BedBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BedBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public static final EnumProperty<BedPart> f_49440_ = BlockStateProperties.f_61391_;
    public static final BooleanProperty f_49441_ = BlockStateProperties.f_61446_;
    private final DyeColor color;

    public BedBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
        this.color = color;
        m_49959_(f_49792_.m_61090_().m_61124_(f_49440_, BedPart.FOOT).m_61124_(f_49441_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, f_49440_, f_49441_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Always gives the default state facing the player's look; Minecraft instead returns null
        // when the head position is blocked or outside the world border.
        return m_49966_().m_61124_(f_54117_, context.m_8125_());
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Sets the head half even on the client, where Minecraft does this only on the server and
        // then updates the neighbours.
        level.m_7731_(pos.m_121945_(state.m_61143_(f_54117_)), state.m_61124_(f_49440_, BedPart.HEAD), 3);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BedBlockEntity(pos, state, color);
    }
}
