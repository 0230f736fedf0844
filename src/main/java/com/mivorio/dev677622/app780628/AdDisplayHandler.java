package com.mivorio.dev677622.app780628;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Places one kind of ad in a container; AdController and AdManager ask it. */
public abstract class AdDisplayHandler {
    protected abstract boolean isEnabled();

    protected abstract boolean canShow(Activity activity, View activeView);

    /** Places an ad in adContainer and tells whether one was placed. */
    public abstract boolean showAd(Activity activity, ViewGroup adContainer, int layoutDirection);

    /** Milliseconds to wait before showAd. */
    protected abstract int getDelay();
}
