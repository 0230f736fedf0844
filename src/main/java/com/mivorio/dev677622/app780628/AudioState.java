package com.mivorio.dev677622.app780628;

/** The point at which an interstitial helper runs its pending action. */
public final class AudioState {
    public static final int BEFORE_AD = 0;
    public static final int ON_SHOW = 1;
    public static final int ON_DISMISS = 2;
    public static final int ON_FINISH = 3;

    private AudioState() {
    }
}
