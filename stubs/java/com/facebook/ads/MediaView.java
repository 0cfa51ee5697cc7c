/*
 * Stand-in for Facebook Audience Network's MediaView: a plain view of a layout where a native
 * ad's media sits.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
