/*
 * A LinearLayout that copies the canvas's maximum bitmap width and height into DisplayLimits the
 * first time it draws on a hardware-accelerated canvas.
 */
package com.mivorio.dev677622.app780628;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Layouts skip onDraw by default; clearing the flag makes the first draw pass reach
        // onDraw.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
            DisplayLimits.maxBitmapWidth = canvas.getMaximumBitmapWidth();
            DisplayLimits.maxBitmapHeight = canvas.getMaximumBitmapHeight();
        }
        // Setting the flag again means later frames skip onDraw; if that first canvas was not
        // hardware accelerated, this view records nothing.
        setWillNotDraw(true);
    }
}
