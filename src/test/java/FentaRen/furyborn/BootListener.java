package FentaRen.furyborn;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import standin.Host;

/** Boots the mod as the start does, before test discovery loads any class that a mixin targets. */
public class BootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // This runs once per launcher session, not per test class, so all tests share one booted
        // host.
        Host.boot();
    }
}
