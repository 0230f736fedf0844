/*
 * All state is static and shared by both shadow classes. ShadowBuilder.build clears the log, marks
 * a session open and calls the listener; onEndSession closes it, and logEvent and
 * addSessionProperty append lines that tests read from log. withListener must run before build,
 * since build calls the stored listener.
 */
package com.mivorio.dev677622.app780628;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.FlurryEventRecordStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Takes the Flurry agent's place in the analytics tests: a session opens at once when the app
 * builds the agent, and each session property and event the app sends is recorded as a line.
 */
@Implements(FlurryAgent.class)
public class ShadowFlurryAgent {
    /**
     * Package-visible so tests can assert on it; for example, logEvent("open", {id=1}) adds "event
     * open {id=1}".
     */
    static final List<String> log = new ArrayList<String>();
    /**
     * Read by isSessionActive; build sets it and onEndSession clears it.
     */
    private static boolean sessionActive;

    @Implementation
    protected static boolean isSessionActive() {
        return sessionActive;
    }

    @Implementation
    protected static void onEndSession(Context context) {
        sessionActive = false;
    }

    @Implementation
    protected static FlurryEventRecordStatus logEvent(String event, Map<String, String> params) {
        log.add("event " + event + " " + params);
        // Reports success, so the app sees each event as recorded.
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }

    @Implementation
    protected static void addSessionProperty(String name, String value) {
        log.add("property " + name + "=" + value);
    }

    @Implements(FlurryAgent.Builder.class)
    public static class ShadowBuilder {
        @RealObject
        private FlurryAgent.Builder builder;
        /**
         * Held per builder; build calls it to start the session.
         */
        private FlurryAgentListener listener;

        @Implementation
        protected FlurryAgent.Builder withListener(FlurryAgentListener listener) {
            this.listener = listener;
            // Returning the real builder keeps the app's chained calls working.
            return builder;
        }

        @Implementation
        protected void build(Context context, String apiKey) {
            // Clearing here means each build starts with an empty log, so lines from an earlier
            // test do not leak into the next.
            log.clear();
            sessionActive = true;
            listener.onSessionStarted();
        }
    }
}
