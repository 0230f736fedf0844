/*
 * Runnable that starts an animation later on a view it holds only weakly, so a queued run does not
 * keep the view alive.
 */
package com.mivorio.dev677622.app780628;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    @Override
    public void run() {
        View view = viewRef.get();
        // Does nothing if the view was collected, no animation was given, or the view is GONE.
        if (view != null && animation != null && view.getVisibility() != View.GONE) {
            view.startAnimation(animation);
        }
    }
}
