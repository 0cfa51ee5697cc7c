/*
 * Stand-in for Amazon's AdLayout: a plain view of a layout where an Amazon banner sits.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout {

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
