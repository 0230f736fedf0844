package com.mivorio.dev677622.app780628;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's content screens: setupActivity applies the theme, the layout, the title and
 * the up arrow, and reports the page view.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /** Answers for the ad settings of a screen. */
    public static class ActivityHelper {
        /** True only for a named ad network; "none" keeps the screen's ads off. */
        public boolean isAdEnabled(Context context, String adNetwork) {
            return adNetwork != null && !adNetwork.isEmpty() && !"none".equals(adNetwork);
        }
    }

    protected abstract void setLayout();

    protected abstract String getActivityTitle();

    protected abstract boolean showsBackButton();

    protected abstract String getScreenName();

    protected abstract boolean isAdEnabled();

    public abstract String[] getActivityClassNames();

    protected int getThemeStyle() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    protected void setupActivity() {
        setTheme(getThemeStyle());
        setLayout();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showsBackButton());
        }
        Analytics.trackPageView(getScreenName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
