/*
 * Client-side SlashBlade hooks: binds renderers to the two entity types from
 * WrappedSlashBladeRegistry and registers PhantomTrapBladeRenderer's static handlers on the Forge
 * event bus.
 */
package FentaRen.furyborn.compat.slash_blade;

import FentaRen.furyborn.client.entity.BlackSlashEffectRenderer;
import FentaRen.furyborn.client.entity.TrapBladeRenderer;
import FentaRen.furyborn.client.item.PhantomTrapBladeRenderer;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;

public class WrappedSlashBladeClient {
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // TRAP_BLADE.get() needs the entity registration to have finished before the renderer
        // event fires.
        event.registerEntityRenderer(WrappedSlashBladeRegistry.TRAP_BLADE.get(), TrapBladeRenderer::new);
        event.registerEntityRenderer(WrappedSlashBladeRegistry.BLACK_SLASH_EFFECT.get(),
                BlackSlashEffectRenderer::new);
    }

    public static void clientSetup() {
        MinecraftForge.EVENT_BUS.register(PhantomTrapBladeRenderer.class);
    }
}
