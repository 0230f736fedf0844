/*
 * Checks the ad path under Robolectric with Flurry shadowed. The first test checks that this
 * build's handlers keep every ad slot hidden and empty and let launches start at once. The other
 * tests swap AdController's static handler and helper for TestHelper and PlacingHandler. They
 * check that a placed banner shows its container and logs banner_ad, and that each AudioState runs
 * the pending action exactly once at its point. They also check that the next interstitial loads
 * only while the handler is enabled and none is loaded. The fields capture the build's statics
 * when each test instance is made, and the @After method puts them back, so a swap does not
 * outlive its test.
 */
package com.mivorio.dev677622.app780628;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Ads off: hidden ad slots, and launches through the interstitial path. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFlurryAgent.class, ShadowFlurryAgent.ShadowBuilder.class})
public class AdsTest {
    private final AdDisplayHandler nullInterstitialHandler = AdController.interstitialHandler;
    private final InterstitialHelperBase nullInterstitialHelper = AdController.interstitialHelper;
    private final AdDisplayHandler nullBannerHandler = AdController.bannerHandler;

    @After
    public void restoreThisBuildsAds() {
        AdController.interstitialHandler = nullInterstitialHandler;
        AdController.interstitialHelper = nullInterstitialHelper;
        AdController.bannerHandler = nullBannerHandler;
    }

    @Test
    public void adSlotsStayEmptyAndLaunchesGoOnAtOnce() throws Exception {
        Activity dashboard = AppStart.launch();
        Gallery144943 grid = Robolectric.buildActivity(Gallery144943.class).setup().get();
        Gallery144943_Content viewer = Robolectric.buildActivity(Gallery144943_Content.class).setup().get();
        for (Activity screen : new Activity[]{dashboard, grid, viewer}) {
            ViewGroup slot = (ViewGroup) screen.findViewById(R.id.contentAdLayout);
            // GONE with no children is what placeAd leaves when a handler is disabled or places
            // nothing.
            assertEquals(View.GONE, slot.getVisibility());
            assertEquals(0, slot.getChildCount());
        }
        // Reaches the first page's fragment through the viewer's pager adapter; its view holds the
        // page ad slot.
        ViewGroup pageSlot = (ViewGroup) viewer.pagerAdapter.fragmentRefs.get(0).get().getView().findViewById(R.id.pageAdLayout);
        assertEquals(View.GONE, pageSlot.getVisibility());

        Intent intent = new Intent(grid, Gallery144943_Content.class);
        IntentLauncher.launch(grid, intent);
        // The Null helper runs the launch inside showAd, so the intent is already recorded when
        // launch returns.
        assertEquals(intent, shadowOf(grid).getNextStartedActivity());
    }

    /** A helper whose ad readiness and audio state a test sets; it counts the actions run. */
    static class TestHelper extends InterstitialHelperBase {
        /**
         * One of the AudioState constants; it decides when showAd's action runs.
         */
        int audioState;
        /**
         * Drives canShowAd, isAdLoaded and isAdReady together, so one flag means an ad is both
         * loaded and showable.
         */
        boolean ready;
        int runs;
        /**
         * Counts loadAd calls; the load test checks it after each step.
         */
        int loads;

        final Runnable action = new Runnable() {
            @Override
            public void run() {
                runs++;
            }
        };

        TestHelper(int audioState, boolean ready) {
            this.audioState = audioState;
            this.ready = ready;
        }

        @Override
        protected boolean canShowAd(Activity activity) {
            return ready;
        }

        @Override
        protected int getAudioState() {
            return audioState;
        }

        @Override
        protected boolean isAdLoaded() {
            return ready;
        }

        @Override
        protected boolean isAdReady() {
            return ready;
        }

        @Override
        protected void loadAd() {
            loads++;
        }
    }

    /** A handler of a network that has an ad: it places a view in the container. */
    static class PlacingHandler extends AdDisplayHandler {
        @Override
        protected boolean isEnabled() {
            return true;
        }

        @Override
        protected boolean canShow(Activity activity, View activeView) {
            return true;
        }

        @Override
        public boolean showAd(Activity activity, ViewGroup adContainer, int layoutDirection) {
            // Adding a child and returning true is what makes placeAd turn the container VISIBLE.
            adContainer.addView(new View(activity));
            return true;
        }

        @Override
        protected int getDelay() {
            // Zero delay still goes through postDelayed, so a test must idle the main looper
            // before the container shows.
            return 0;
        }
    }

    @Test
    public void aPlacedBannerShowsItsContainerAndLogsBannerAd() {
        Gallery144943 grid = Robolectric.buildActivity(Gallery144943.class).setup().get();
        LinearLayout slot = (LinearLayout) grid.findViewById(R.id.contentAdLayout);
        ShadowFlurryAgent.log.clear();
        AdController.bannerHandler = new PlacingHandler();
        AdController.loadBannerAd(grid, slot, AdConfig.AdSize.CONTENT);
        // Still GONE right after the call, because the placement is only posted.
        assertEquals(View.GONE, slot.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, slot.getVisibility());
        // Entry 0 is the banner event only because the log was cleared just before the load.
        assertEquals("event banner_ad {package_name=com.mivorio.dev677622.app780628}", ShadowFlurryAgent.log.get(0));
    }

    @Test
    public void eachAudioStateRunsThePendingActionOnceAtItsPoint() {
        TestHelper before = new TestHelper(AudioState.BEFORE_AD, true);
        // BEFORE_AD: the test requires one run by the time finishAdState returns.
        assertTrue(before.showAd(before.action));
        before.finishAdState();
        assertEquals(1, before.runs);

        TestHelper onShow = new TestHelper(AudioState.ON_SHOW, true);
        onShow.showAd(onShow.action);
        // ON_SHOW: the action has run once right after showAd, with no further call.
        assertEquals(1, onShow.runs);

        TestHelper onDismiss = new TestHelper(AudioState.ON_DISMISS, true);
        onDismiss.showAd(onDismiss.action);
        // ON_DISMISS: nothing has run yet; after dismissal and finishAdState together it must have
        // run exactly once.
        assertEquals(0, onDismiss.runs);
        onDismiss.onAdDismissed();
        onDismiss.finishAdState();
        assertEquals(1, onDismiss.runs);

        TestHelper onFinish = new TestHelper(AudioState.ON_FINISH, true);
        onFinish.showAd(onFinish.action);
        onFinish.onAdDismissed();
        // ON_FINISH: dismissal alone does not run the action; the run comes at finishAdState.
        assertEquals(0, onFinish.runs);
        onFinish.finishAdState();
        assertEquals(1, onFinish.runs);

        TestHelper notReady = new TestHelper(AudioState.ON_FINISH, false);
        // With no ready ad, showAd returns false and still runs the action once, so the caller's
        // launch still happens.
        assertFalse(notReady.showAd(notReady.action));
        assertEquals(1, notReady.runs);
    }

    @Test
    public void aFinishedInterstitialLoadsTheNextWhileEnabledAndNoneIsLoaded() throws Exception {
        // Not ready, so isAdLoaded is false and AdController's load condition holds at each check.
        TestHelper helper = new TestHelper(AudioState.ON_DISMISS, false);
        AdController.interstitialHelper = helper;
        AdController.interstitialHandler = new PlacingHandler();
        Activity dashboard = AppStart.launch();
        // Starting the launcher alone leads to one loadAd call.
        assertEquals(1, helper.loads);

        Intent intent = new Intent(dashboard, Gallery144943.class);
        IntentLauncher.launch(dashboard, intent);
        assertEquals(intent, shadowOf(dashboard).getNextStartedActivity());
        // A launch through the not-ready helper both starts the screen and leads to a second load.
        assertEquals(2, helper.loads);

        helper.ready = true;
        AdController.interstitialFinished();
        // With ready set, isAdLoaded is true, so interstitialFinished skips loadAd and the count
        // stays at 2.
        assertEquals(2, helper.loads);

        TestHelper before = new TestHelper(AudioState.BEFORE_AD, false);
        AdController.interstitialHelper = before;
        // BEFORE_AD with no ready ad: the action still runs once and one load is requested.
        before.showAd(before.action);
        assertEquals(1, before.runs);
        assertEquals(1, before.loads);
    }
}
