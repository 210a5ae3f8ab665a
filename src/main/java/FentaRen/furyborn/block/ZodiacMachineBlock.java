/*
 * One block class serves every zodiac machine; a placed block's role depends only on the
 * block-entity type supplier it was built with. Creation, ticking, menu opening and content
 * dropping are delegated to the block entity. The choice is made by runtime instanceof checks
 * against AbstractZodiacProjectorBlockEntity and ZodiacInfusionForgeBlockEntity.
 */
package FentaRen.furyborn.block;

import FentaRen.furyborn.blockentity.AbstractZodiacProjectorBlockEntity;
import FentaRen.furyborn.blockentity.ZodiacInfusionForgeBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * 黄道机器方块（物品容器、合成台、注入锻炉与三种资源容器）。
 * <p>
 * 方块实体由注册的类型创建；投影器与锻炉在两端每刻运行各自的 tick，带菜单的方块实体在使用时打开菜单（缓冲区写入方块坐标）。
 */
public class ZodiacMachineBlock extends BaseEntityBlock {
    /**
     * Resolved only when a block entity is created, so the type may be registered after this
     * block.
     */
    private final Supplier<? extends BlockEntityType<?>> type;

    public ZodiacMachineBlock(BlockBehaviour.Properties properties, Supplier<? extends BlockEntityType<?>> type) {
        super(properties);
        this.type = type;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The block entity comes from the stored type's own factory, so its class is decided by
        // registration, not by this block.
        return type.get().m_155264_(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The same ticker is returned for every level and type, and it checks the entity's class
        // on each tick. Block entities that are neither a projector nor a forge get a ticker that
        // does nothing.
        return (tickLevel, pos, tickState, be) -> {
            if (be instanceof AbstractZodiacProjectorBlockEntity projector) {
                AbstractZodiacProjectorBlockEntity.tick(tickLevel, pos, tickState, projector);
            } else if (be instanceof ZodiacInfusionForgeBlockEntity forge) {
                ZodiacInfusionForgeBlockEntity.tick(tickLevel, pos, tickState, forge);
            }
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only block entities that implement MenuProvider open a screen. Any other result passes,
        // so the click falls through to other handling.
        if (!(level.m_7702_(pos) instanceof MenuProvider provider)) {
            return InteractionResult.PASS;
        }
        // The menu is opened from the server side. The client side skips this and only returns its
        // result.
        if (player instanceof ServerPlayer serverPlayer) {
            NetworkHooks.openScreen(serverPlayer, provider, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Contents drop only when the block changes to a different block, not when just its state
        // changes. This must run before super, which removes the block entity once the block is
        // replaced.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof AbstractZodiacProjectorBlockEntity projector) {
                projector.dropContents(level, pos);
            } else if (be instanceof ZodiacInfusionForgeBlockEntity forge) {
                forge.dropContents(level, pos);
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }
}
