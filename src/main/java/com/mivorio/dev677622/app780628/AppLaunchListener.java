package com.mivorio.dev677622.app780628;

import java.util.HashMap;
import java.util.Map;

/** Handles tracking that the application has been launched */
final class AppLaunchListener implements com.flurry.android.b {
    @Override
    public void a() {
        // Sets package_name before logging app_launch, so it precedes the launch event.
        com.flurry.android.a.a("package_name", "com.mivorio.dev677622.app780628");
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev677622.app780628");
        com.flurry.android.a.a("app_launch", params);
    }
}
