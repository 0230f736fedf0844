/*
 * Keeps a static handle to the Application, set in onCreate, for code that needs a context without
 * holding one. onCreate starts Flurry with the key from resources and an AppLaunchListener, then
 * registers lifecycle callbacks that count screens. Each created activity adds one and each
 * destroyed one subtracts one. The session ends when that count reaches zero on a finishing
 * activity.
 */
package com.mivorio.dev677622.app780628;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;

/**
 * The app's Application: opens the analytics session at start and ends it when the last screen
 * finishes.
 */
public class MivorioApplication extends Application {
    /**
     * Null until onCreate runs; DeviceCheck and WallpaperHelper read it through getInstance.
     */
    private static MivorioApplication instance;
    /**
     * Activities created and not yet destroyed.
     */
    private int liveScreens = 0;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new FlurryAgent.Builder().withListener(new AppLaunchListener()).build(this, getString(R.string.flurry_api_key));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                liveScreens++;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // A screen destroyed only to be recreated (a rotation) does not end the session.
                if (--liveScreens == 0 && activity.isFinishing()) {
                    // Example: with one screen open, rotating takes the count from 1 to 0 with
                    // isFinishing false, so the session stays open and the recreated screen brings
                    // the count back to 1.
                    Analytics.endSession();
                }
            }

            // The remaining callbacks are required by the interface and do nothing here.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
