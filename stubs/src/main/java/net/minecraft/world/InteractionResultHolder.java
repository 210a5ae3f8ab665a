// Stand-in for Minecraft 1.20.1 InteractionResultHolder: what an item's use returns (nothing here reads it back).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    /**
     * Keeps neither argument, unlike Minecraft, whose holder stores both for getResult() and
     * getObject().
     */
    public InteractionResultHolder(InteractionResult result, T object) {
    }

    public static <T> InteractionResultHolder<T> m_19096_(T object) {
        return new InteractionResultHolder<>(InteractionResult.CONSUME, object);
    }
}
