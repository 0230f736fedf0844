package com.mivorio.dev677622.app780628;

/** The launcher: the dashboard of activity_000_classes, with its action bar and content ad. */
public class Dashboard000 extends DashboardActivity {
    @Override
    protected boolean shouldShowContentAd() {
        return true;
    }

    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }
}
