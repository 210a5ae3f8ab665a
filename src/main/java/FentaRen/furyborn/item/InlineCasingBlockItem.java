/*
 * A block item that hands its in-hand and inventory rendering to the shared RenderInlineCasing
 * renderer through Forge's client item extensions.
 */
package FentaRen.furyborn.item;

import FentaRen.furyborn.client.item.RenderInlineCasing;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class InlineCasingBlockItem extends BlockItem {

    public InlineCasingBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return RenderInlineCasing.INSTANCE;
            }
        });
    }
}
