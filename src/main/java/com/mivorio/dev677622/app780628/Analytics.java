package com.mivorio.dev677622.app780628;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs analytics events through Flurry.
 */
public final class Analytics {
    /**
     * Does nothing when analytics is disabled; otherwise logs a page_view event tagged with the
     * package name.
     */
    public static void trackPageView(String activityType) {
        if (isAnalyticsEnabled()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev677622.app780628");
            // Empty or null activity types are left out of the event parameters instead of being
            // logged as blank.
            if (activityType != null && !activityType.equals("")) {
                params.put("activity_type", activityType);
            }
            com.flurry.android.a.a("page_view", params);
        }
    }

    public static boolean isAnalyticsEnabled() {
        return com.flurry.android.a.a();
    }

    public static void endSession() {
        if (isAnalyticsEnabled()) {
            com.flurry.android.a.b();
        }
    }

    public static void trackBannerAd() {
        if (isAnalyticsEnabled()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev677622.app780628");
            com.flurry.android.a.a("banner_ad", params);
        }
    }
}
