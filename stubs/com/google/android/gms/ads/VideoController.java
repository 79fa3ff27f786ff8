package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (no ad network here): tells whether an ad has a video. */
public class VideoController {
    private final boolean video;

    public VideoController(boolean video) {
        this.video = video;
    }

    public boolean hasVideoContent() {
        return video;
    }
}
