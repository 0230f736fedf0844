/*
 * Wraps Flurry event logging so each call does nothing unless a Flurry session is active.
 * Page-view and banner events both carry the package name as a parameter. Ending the session
 * passes the application instance to Flurry.
 */
package com.mivorio.dev677622.app780628;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs analytics events through Flurry.
 */
public final class Analytics {
    public static void trackPageView(String activityType) {
        if (isAnalyticsEnabled()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev677622.app780628");
            // A null or empty activity type is left out rather than sent blank, so the event then
            // carries only the package name.
            if (activityType != null && !activityType.equals("")) {
                params.put("activity_type", activityType);
            }
            FlurryAgent.logEvent("page_view", params);
        }
    }

    public static boolean isAnalyticsEnabled() {
        return FlurryAgent.isSessionActive();
    }

    public static void endSession() {
        if (isAnalyticsEnabled()) {
            FlurryAgent.onEndSession(MivorioApplication.getInstance());
        }
    }

    public static void trackBannerAd() {
        if (isAnalyticsEnabled()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev677622.app780628");
            FlurryAgent.logEvent("banner_ad", params);
        }
    }
}
