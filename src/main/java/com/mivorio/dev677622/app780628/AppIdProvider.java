/*
 * Reads the app's numeric id from an integer resource. Handles only the Rate menu item, by opening
 * the app's page through a market: URI. A false return tells the caller to handle the item itself.
 */
package com.mivorio.dev677622.app780628;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

public final class AppIdProvider {
    private AppIdProvider() {
    }

    public static int getId(Context context) {
        return context.getResources().getInteger(R.integer.app_id);
    }

    /** Rate opens the app's store page; any other item is left to the caller. */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() != R.id.rate) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        return true;
    }
}
