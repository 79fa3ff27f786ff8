package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Audience Network SDK (no ad network here): a view of a native ad. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
