package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Stand-in for Audience Network's native banner ad, holding its text assets. */
public class NativeBannerAd extends Ad {
    public String callToAction, advertiserName, socialContext, sponsored;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void unregisterView() {
    }

    /**
     * Does nothing here; the real SDK hooks these views up for clicks and impressions.
     */
    public void registerViewForInteraction(View container, MediaView icon, List<View> clickable) {
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public boolean hasCallToAction() {
        return callToAction != null;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public String getSponsoredTranslation() {
        return sponsored;
    }
}
