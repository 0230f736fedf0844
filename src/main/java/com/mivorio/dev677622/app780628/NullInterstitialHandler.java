/*
 * Handler that keeps interstitial ads off. It reports itself disabled, refuses every activity and
 * view, returns false from showAd without showing anything, and uses zero delay.
 */
package com.mivorio.dev677622.app780628;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullInterstitialHandler extends AdDisplayHandler {

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected boolean canShow(Activity activity, View activeView) {
        return false;
    }

    @Override
    public boolean showAd(Activity activity, ViewGroup adContainer, int layoutDirection) {
        return false;
    }

    @Override
    protected int getDelay() {
        return 0;
    }
}
