/*
 * Stand-in for Facebook Audience Network's AdIconView: the MediaView of a layout where a native
 * ad's icon sits.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdIconView extends MediaView {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
