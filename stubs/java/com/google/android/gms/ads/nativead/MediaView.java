package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.d.b.a.h.a.fp;

/** Stand-in for Google Mobile Ads' native media view, inflated from XML; holds its media content. */
public class MediaView extends FrameLayout {
    public fp content;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(fp content) {
        // Only stored; the library's view also displays this media.
        this.content = content;
    }
}
