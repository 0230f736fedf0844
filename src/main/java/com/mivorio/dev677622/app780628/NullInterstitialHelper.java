package com.mivorio.dev677622.app780628;

import android.app.Activity;

/**
 * Interstitial helper of this build, which has no ad network: no ad is ever loaded or ready, so
 * showAd runs the pending launch at once.
 */
public final class NullInterstitialHelper extends InterstitialHelperBase {

    @Override
    protected boolean canShowAd(Activity activity) {
        return false;
    }

    @Override
    protected int getAudioState() {
        return AudioState.ON_DISMISS;
    }

    @Override
    protected boolean isAdLoaded() {
        return false;
    }

    @Override
    protected boolean isAdReady() {
        return false;
    }

    @Override
    protected void loadAd() {
    }
}
