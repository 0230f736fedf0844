/*
 * Base for interstitial ad helpers that hold back a caller's Runnable until the point that the
 * subclass's getAudioState names: BEFORE_AD, ON_SHOW, ON_DISMISS or ON_FINISH. showAd stores the
 * action, and the show, dismiss and finish paths run it and report
 * AdController.interstitialFinished. The static fields and AudioServiceReceiver keep audio
 * playback state shared by all helpers.
 */
package com.mivorio.dev677622.app780628;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static Context appContext;
    static AudioItem pendingAudioItem = null;
    static AudioServiceReceiver audioReceiver = null;
    static boolean waitingForAudio = false;
    boolean isEnabled = true;
    private Runnable pendingAction;

    /**
     * When a broadcast with the expected action reports Paused while waitingForAudio is set, it
     * stores the carried AudioItem in pendingAudioItem and clears the flag; any other state is
     * ignored.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                switch (AudioPlayer.PlaybackState.valueOf(intent.getStringExtra(""))) {
                    case Paused:
                        if (InterstitialHelperBase.waitingForAudio) {
                            InterstitialHelperBase.pendingAudioItem = intent.getParcelableExtra("");
                            InterstitialHelperBase.waitingForAudio = false;
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    protected abstract boolean canShowAd(Activity activity);

    protected abstract int getAudioState();

    protected abstract boolean isAdLoaded();

    protected abstract boolean isAdReady();

    protected abstract void loadAd();

    /**
     * Clears the action after running it, so the repeated calls from showAd and the finish
     * callbacks run it only once.
     */
    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    /**
     * Returns the result of isAdReady. With BEFORE_AD the action runs immediately. If the ad is
     * not ready, or the state is ON_SHOW, it also runs now and interstitialFinished is reported
     * once; otherwise it waits for onAdDismissed or finishAdState.
     */
    public final boolean showAd(Runnable pendingAction) {
        this.pendingAction = pendingAction;
        if (getAudioState() == AudioState.BEFORE_AD) {
            runPendingAction();
        }
        boolean adIsReady = isAdReady();
        if (!adIsReady || getAudioState() == AudioState.ON_SHOW) {
            runPendingAction();
            AdController.interstitialFinished();
        }
        return adIsReady;
    }

    protected void onAdHidden() {
    }

    protected final void onAdDismissed() {
        if (getAudioState() == AudioState.ON_DISMISS) {
            runPendingAction();
        }
        AdController.interstitialFinished();
    }

    protected final void finishAdState() {
        if (getAudioState() == AudioState.ON_FINISH || getAudioState() == AudioState.ON_DISMISS) {
            runPendingAction();
        }
        AdController.interstitialFinished();
    }
}
