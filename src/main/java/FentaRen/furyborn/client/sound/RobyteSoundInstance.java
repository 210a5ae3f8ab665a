/*
 * Sound tied to one RobyteEntity in the HOSTILE source. The constructor sets fixed settings and
 * copies robyte's m_20185_, m_20186_ and m_20189_ into f_119575_ to f_119577_. Each m_7788_ call
 * then either ends the sound or refreshes those three fields.
 */
package FentaRen.furyborn.client.sound;

import FentaRen.furyborn.entity.RobyteEntity;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class RobyteSoundInstance extends AbstractTickableSoundInstance {
    private final RobyteEntity robyte;

    public RobyteSoundInstance(RobyteEntity robyte, SoundEvent soundEvent) {
        super(soundEvent, SoundSource.HOSTILE, SoundInstance.m_235150_());
        this.robyte = robyte;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 0.5F;
        this.f_119574_ = 1.0F;
        this.f_119575_ = robyte.m_20185_();
        this.f_119576_ = robyte.m_20186_();
        this.f_119577_ = robyte.m_20189_();
    }

    @Override
    public void m_7788_() {
        // When either check is true, m_119609_ is called and the return keeps the fields from
        // being refreshed from that entity.
        if (robyte.m_213877_() || robyte.m_21224_()) {
            m_119609_();
            return;
        }
        this.f_119575_ = robyte.m_20185_();
        this.f_119576_ = robyte.m_20186_();
        this.f_119577_ = robyte.m_20189_();
    }
}
