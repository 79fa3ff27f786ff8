package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads (no ad network here): the view that shows an ad's media. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
