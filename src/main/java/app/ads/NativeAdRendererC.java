/*
 * Renders a delivered native ad into a NativeAdView inflated from R.layout.ad_unified_c and makes
 * it the only child of the container held by the NativeAdLoader2 passed in. The loader's previous
 * ad receives a() before the field is replaced. The asset views are registered, filled from the
 * ad, and hidden one by one when their values are null. The video controller from the media
 * content is used only to write log lines.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import d.d.b.a.a.b0.b_2;
import d.d.b.a.a.r;
import d.d.b.a.h.a.fp;
import d.d.b.a.h.a.w30;

public class NativeAdRendererC implements b_2.c_2 {
    public final NativeAdLoader2 loader;

    public NativeAdRendererC(NativeAdLoader2 loader) {
        this.loader = loader;
    }

    @Override
    public void a(b_2 nativeAd) {
        // Destroy the previous ad before replacing it.
        if (loader.nativeAd != null) {
            loader.nativeAd.a();
        }
        // Because the ad is saved before any view work, a following delivery can call a() on it
        // even if this call throws later.
        loader.nativeAd = nativeAd;
        // Inflate the native ad view
        NativeAdView adView = (NativeAdView) loader.activity.getLayoutInflater()
                .inflate(R.layout.ad_unified_c, null);

        // Set the mediaView.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // The registrations must come first, because every fill below reads its view back through
        // the getter.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        // No null checks guard the headline or the media content; only the optional assets below
        // have them.
        adView.getMediaView().setMediaContent(nativeAd.f());

        // Hide the optional assets that are missing.
        if (nativeAd.c() == null) {
            // INVISIBLE keeps the body's space, so neighbouring views keep their positions when
            // the text is absent.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }
        if (nativeAd.d() == null) {
            // The call-to-action button is hidden but keeps its space when the ad has no text for
            // it.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }
        // c_4 is read from the ad cast to w30. When it is null the icon is set to GONE, so its
        // space collapses, unlike the other missing assets.
        if (((w30) nativeAd).c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((w30) nativeAd).c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.g());
        }
        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
        }
        // The null check on h() protects the floatValue() unboxing. A zero value still shows an
        // empty bar.
        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.b() == null) {
            // A missing advertiser is hidden with INVISIBLE, leaving the layout unchanged.
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached to the view after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        r vc = ((fp) nativeAd.f()).a();

        // Log whether this ad has a video asset.
        if (vc.a()) {
            // Log when video playback ends.
            vc.b(new r.a_2() {
                @Override
                public void a() {
                    // Playback end only produces a log entry here.
                    Log.e("hiks", "admob native ad  Video status: Video playback has ended.");
                }
            });
        } else {
            Log.e("hiks", "admob native ad  Video status: Ad does not contain a video asset.");
        }

        // The ad view was inflated without a parent. Emptying the container before adding it keeps
        // a single ad view and drops the one from any earlier delivery.
        loader.container.removeAllViews();
        loader.container.addView(adView);
    }
}
