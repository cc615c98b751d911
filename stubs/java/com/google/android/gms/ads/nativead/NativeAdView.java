package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import d.d.b.a.a.b0.b_2;

/**
 * Stand-in for Google Mobile Ads' native ad view, inflated from XML: it holds the asset views
 * registered with it and the ad they show.
 */
public class NativeAdView extends FrameLayout {
    public View headline, body, callToAction, icon, price, starRating, store, advertiser;
    public MediaView media;
    public b_2 ad;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView view) {
        media = view;
    }

    public MediaView getMediaView() {
        return media;
    }

    public void setHeadlineView(View view) {
        headline = view;
    }

    public View getHeadlineView() {
        return headline;
    }

    public void setBodyView(View view) {
        body = view;
    }

    public View getBodyView() {
        return body;
    }

    public void setCallToActionView(View view) {
        callToAction = view;
    }

    public View getCallToActionView() {
        return callToAction;
    }

    public void setIconView(View view) {
        icon = view;
    }

    public View getIconView() {
        return icon;
    }

    public void setPriceView(View view) {
        price = view;
    }

    public View getPriceView() {
        return price;
    }

    public void setStarRatingView(View view) {
        starRating = view;
    }

    public View getStarRatingView() {
        return starRating;
    }

    public void setStoreView(View view) {
        store = view;
    }

    public View getStoreView() {
        return store;
    }

    public void setAdvertiserView(View view) {
        advertiser = view;
    }

    public View getAdvertiserView() {
        return advertiser;
    }

    /**
     * Only stored here; in Google Mobile Ads, setNativeAd also registers the ad with this view to
     * track clicks and impressions.
     */
    public void setNativeAd(b_2 ad) {
        this.ad = ad;
    }
}
