package com.mivorio.dev677622.app780628;

import android.app.Activity;
import android.content.Intent;

/** Starts a screen through the interstitial helper, which runs the launch at its point. */
public final class IntentLauncher {
    private IntentLauncher() {
    }

    public static void launch(final Activity activity, final Intent intent) {
        AdController.interstitialHelper.showAd(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
