/*
 * Declares four sound events through a deferred register; one helper builds each event from a
 * fixed name in the mod namespace.
 */
package FentaRen.furyborn.sound;

import FentaRen.furyborn.Furyborn;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FuryBornSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, Furyborn.MODID);

    public static final RegistryObject<SoundEvent> ROBYTE_BEAMING = sound("robyte_beaming");
    public static final RegistryObject<SoundEvent> ROBYTE_BGM = sound("robyte_bgm");
    public static final RegistryObject<SoundEvent> ROBYTE_GETUP = sound("robyte_getup");
    public static final RegistryObject<SoundEvent> SUPERCOMPUTER_LOADING = sound("supercomputer_loading");

    /**
     * Creates a variable-range event whose id equals the registry name; that name also needs an
     * entry in the mod's sounds.json before anything plays.
     */
    private static RegistryObject<SoundEvent> sound(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(Furyborn.MODID, name)));
    }
}
