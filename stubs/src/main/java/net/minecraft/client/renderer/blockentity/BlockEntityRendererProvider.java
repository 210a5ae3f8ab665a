// Stand-in for Minecraft 1.20.1 BlockEntityRendererProvider: makes a block entity renderer from the client's context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> m_173570_(Context context);

    class Context {
        private final EntityModelSet modelSet;
        private final ItemRenderer itemRenderer;

        /**
         * Minecraft's Context also holds render dispatchers and a font; this stub keeps two.
         */
        public Context(EntityModelSet modelSet, ItemRenderer itemRenderer) {
            this.modelSet = modelSet;
            this.itemRenderer = itemRenderer;
        }

        public EntityModelSet m_173585_() {
            return modelSet;
        }

        public ItemRenderer m_234447_() {
            return itemRenderer;
        }
    }
}
