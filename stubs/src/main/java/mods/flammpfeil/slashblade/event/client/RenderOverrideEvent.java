// Stand-in for SlashBlade RenderOverrideEvent: posted on the Forge bus when a part (target) of a blade model is drawn.
package mods.flammpfeil.slashblade.event.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderOverrideEvent extends Event {
    private final ItemStack stack;
    private final String target;
    private final PoseStack poseStack;
    private final MultiBufferSource buffer;

    public RenderOverrideEvent(ItemStack stack, String target, PoseStack poseStack, MultiBufferSource buffer) {
        this.stack = stack;
        this.target = target;
        this.poseStack = poseStack;
        this.buffer = buffer;
    }

    public ItemStack getStack() {
        return stack;
    }

    public String getTarget() {
        return target;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public MultiBufferSource getBuffer() {
        return buffer;
    }
}
