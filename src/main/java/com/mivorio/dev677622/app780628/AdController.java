package com.mivorio.dev677622.app780628;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Asks each kind's handler for its ads. This build has no ad network: the Null handlers are its
 * handlers, so every container stays hidden and every launch goes on at once.
 */
public final class AdController {
    static AdDisplayHandler bannerHandler = new NullBannerHandler();
    static AdDisplayHandler contentAdHandler = new NullNativeAdHandler();
    static AdDisplayHandler interstitialHandler = new NullInterstitialHandler();
    static InterstitialHelperBase interstitialHelper = new NullInterstitialHelper();

    private AdController() {
    }

    public static void loadBannerAd(Activity activity, LinearLayout layout, AdConfig.AdSize size) {
        placeAd(bannerHandler, activity, layout, true);
    }

    public static void loadContentAd(Activity activity, LinearLayout layout) {
        placeAd(contentAdHandler, activity, layout, false);
    }

    public static void onActivityCreated() {
        loadInterstitial();
    }

    public static void interstitialFinished() {
        loadInterstitial();
    }

    private static void loadInterstitial() {
        if (interstitialHandler.isEnabled() && !interstitialHelper.isAdLoaded()) {
            interstitialHelper.loadAd();
        }
    }

    /** The container stays hidden unless the handler places an ad in it after its delay. */
    static void placeAd(final AdDisplayHandler handler, final Activity activity, final ViewGroup container, final boolean banner) {
        if (container == null) {
            return;
        }
        container.setVisibility(View.GONE);
        if (handler.isEnabled() && handler.canShow(activity, container)) {
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (handler.showAd(activity, container, container.getLayoutDirection())) {
                        container.setVisibility(View.VISIBLE);
                        if (banner) {
                            Analytics.trackBannerAd();
                        }
                    }
                }
            }, handler.getDelay());
        }
    }
}
