/*
 * Stand-in for the Flurry analytics agent, a remote service that cannot be reached here and whose
 * names (a, b) no served package holds. It keeps the session state and writes each session
 * property and event, with its parameters, to the Android log under the tag "FlurryAgent".
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class a {
    public static final String TAG = "FlurryAgent";
    private static boolean sessionOpen = false;

    private a() {
    }

    /** Opens the session, then tells the listener that the app has launched. */
    public static void a(Context context, b listener) {
        sessionOpen = true;
        Log.i(TAG, "session start " + context.getPackageName());
        listener.a();
    }

    /** Whether a session is open. */
    public static boolean a() {
        return sessionOpen;
    }

    /** Logs an event with its parameters. */
    public static void a(String event, Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    /** Sets a session property. */
    public static void a(String name, String value) {
        Log.i(TAG, "property " + name + "=" + value);
    }

    /** Ends the session. */
    public static void b() {
        sessionOpen = false;
        Log.i(TAG, "session end");
    }
}
