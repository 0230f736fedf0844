package com.mivorio.dev677622.app780628;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/** The app's one ad manager, handed to each photo page for its page ad. */
public final class AdManager {
    private static AdManager instance;
    private final AdDisplayHandler pageHandler = new NullPageHandler();

    private AdManager() {
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadPageAd(Activity activity, ViewGroup slot) {
        AdController.placeAd(pageHandler, activity, slot, false);
    }
}
