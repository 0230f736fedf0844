/*
 * Flurry listener that, on each session start, tags the session with the package name and logs one
 * app_launch event carrying that same name.
 */
package com.mivorio.dev677622.app780628;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

/** Handles tracking that the application has been launched */
final class AppLaunchListener implements FlurryAgentListener {
    /**
     * Called by Flurry when a session starts.
     */
    @Override
    public void onSessionStarted() {
        FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev677622.app780628");
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev677622.app780628");
        FlurryAgent.logEvent("app_launch", params);
    }
}
