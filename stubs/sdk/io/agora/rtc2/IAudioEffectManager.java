// Stand-in for Agora RTC's io.agora.rtc2.IAudioEffectManager (the RTC engine is native code that
// can't load here): sound effects. The app loads none, so these calls have nothing to act on.
package io.agora.rtc2;

public interface IAudioEffectManager {
    int pauseAllEffects();

    int stopAllEffects();

    int unloadEffect(int soundId);
}
