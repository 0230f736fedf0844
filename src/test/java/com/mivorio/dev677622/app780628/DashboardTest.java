/*
 * Exercises app start, the launcher dashboard and the analytics calls under Robolectric, with
 * Flurry shadowed into a string log. The tests read that log to check the session's opening
 * entries, page views and their activity_type. They also check that no event is recorded once the
 * session has ended, and that finishing and destroying the last screen turns analytics off.
 * ListedDashboard, a dashboard that lists itself among its own sections, is used to check
 * activityIndex and the hidden action bar.
 */
package com.mivorio.dev677622.app780628;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** The start, the launcher dashboard and analytics. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFlurryAgent.class, ShadowFlurryAgent.ShadowBuilder.class})
public class DashboardTest {
    @Test
    public void startOpensTheSessionListsTheGalleryAndOpensIt() throws Exception {
        // Robolectric creates the Application before the test body runs, so its Flurry start has
        // already logged these two entries.
        assertEquals("property package_name=com.mivorio.dev677622.app780628", ShadowFlurryAgent.log.get(0));
        assertEquals("event app_launch {package_name=com.mivorio.dev677622.app780628}", ShadowFlurryAgent.log.get(1));

        Activity dashboard = AppStart.launch();
        assertTrue(dashboard instanceof Dashboard000);
        TextView entry = (TextView) ((RecyclerView) dashboard.findViewById(R.id.recycler)).getChildAt(0);
        assertEquals(dashboard.getString(R.string.Gallery144943_activity_title), entry.getText().toString());
        // The shipped launcher gets -1; the last test shows the index a dashboard gets when it
        // lists itself.
        assertEquals(-1, ((DashboardActivity) dashboard).activityIndex);

        entry.performClick();
        // The tap goes through IntentLauncher, and with this build's helper the start is recorded
        // at once, so getNextStartedActivity sees it.
        assertEquals(Gallery144943.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAndRateOptions() throws Exception {
        Activity dashboard = AppStart.launch();
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Gallery https://play.google.com/store/apps/details?id=com.mivorio.dev677622.app780628",
                share.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.rate));
        Intent rate = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.mivorio.dev677622.app780628", rate.getDataString());

        // captions is not Rate, so handleOptionsItem declines it, and the dashboard's own handler
        // also returns false for it.
        assertFalse(AppIdProvider.handleOptionsItem(dashboard, new RoboMenuItem(R.id.captions)));
        assertFalse(dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.captions)));
    }

    @Test
    public void screensLogPageViewsAndTheLastScreenEndsTheSession() {
        ShadowFlurryAgent.log.clear();
        ActivityController<Gallery144943> grid = Robolectric.buildActivity(Gallery144943.class).setup();
        // Photo Index is the activity_type the grid reports as its screen name.
        assertTrue(ShadowFlurryAgent.log.contains("event page_view {activity_type=Photo Index, package_name=com.mivorio.dev677622.app780628}"));

        grid.get().finish();
        // Calling finish before destroy makes isFinishing true. The drop from one live screen to
        // zero therefore ends the session.
        grid.destroy();
        assertFalse(Analytics.isAnalyticsEnabled());
    }

    @Test
    public void noEventWithoutSessionAndNoEmptyActivityType() {
        ShadowFlurryAgent.log.clear();
        Analytics.trackPageView("");
        // An empty activity type is left out of the event rather than logged as empty.
        assertEquals("event page_view {package_name=com.mivorio.dev677622.app780628}", ShadowFlurryAgent.log.get(0));

        // After endSession, page views and banner events leave no log entry.
        Analytics.endSession();
        ShadowFlurryAgent.log.clear();
        Analytics.trackPageView("Photo");
        Analytics.trackBannerAd();
        assertTrue(ShadowFlurryAgent.log.isEmpty());
    }

    /** A dashboard listed second among its sections, which hides its bar when asked to. */
    public static class ListedDashboard extends Dashboard000 {
        static boolean hideBar;

        @Override
        protected String[] getActivityNames() {
            // The nested class is named by its binary name with $, the form that Class.forName
            // resolves under the app's package.
            return new String[]{"Gallery144943", "DashboardTest$ListedDashboard"};
        }

        @Override
        protected boolean shouldHideActionBar() {
            return hideBar;
        }
    }

    @Test
    public void activityIndexLookupAndTheHiddenBar() {
        ListedDashboard.hideBar = false;
        ListedDashboard shown = Robolectric.buildActivity(ListedDashboard.class).setup().get();
        assertTrue(shown.getSupportActionBar().isShowing());
        // Listed second with the bar shown, so its index is 1.
        assertEquals(1, shown.activityIndex);

        ListedDashboard.hideBar = true;
        ListedDashboard hidden = Robolectric.buildActivity(ListedDashboard.class).setup().get();
        assertFalse(hidden.getSupportActionBar().isShowing());
        // With the bar hidden the index stays -1, even though the class is listed.
        assertEquals(-1, hidden.activityIndex);
    }
}
