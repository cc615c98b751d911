/*
 * Turns a delivered native ad into a NativeAdView inflated from R.layout.ad_unified and makes it
 * the only child of the loader's container. a() is called on the loader's previous ad before that
 * ad is replaced. Each asset view is then registered on the ad view, filled from the ad, and
 * hidden when the matching value is null. The video controller taken from the media content only
 * feeds log lines.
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

public class NativeAdRenderer implements b_2.c_2 {
    public final NativeAdLoader loader;

    public NativeAdRenderer(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(b_2 nativeAd) {
        // Destroy the previous ad before replacing it.
        if (loader.nativeAd != null) {
            loader.nativeAd.a();
        }
        // The new ad is stored before any view work, so the next delivery finds it and calls a()
        // on it even if a later step throws.
        loader.nativeAd = nativeAd;
        // Inflate the native ad view
        NativeAdView adView = (NativeAdView) loader.activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);

        // Set the mediaView.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // The views are registered first because the fills below read them back through the
        // matching getters.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        // The headline and media content are set without null checks, unlike the optional assets
        // that follow.
        adView.getMediaView().setMediaContent(nativeAd.f());

        // Hide the optional assets that are missing.
        if (nativeAd.c() == null) {
            // INVISIBLE keeps the body's space in the layout, so neighbouring views do not shift
            // when the text is missing.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }
        if (nativeAd.d() == null) {
            // A missing call-to-action text hides the button but leaves its place reserved.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }
        // Reads c_4 from the ad cast to w30. When it is null the icon view is GONE, so unlike the
        // other missing assets it frees its space.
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
        // h() is checked before floatValue() unboxes it. A rating of zero still shows the bar,
        // with no stars filled.
        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.b() == null) {
            // A null advertiser hides its view with INVISIBLE, again keeping the layout fixed.
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after every asset view is registered and filled, so the ad is bound to
        // the finished view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        r vc = ((fp) nativeAd.f()).a();

        // Log whether this ad has a video asset.
        if (vc.a()) {
            // Log when video playback ends.
            vc.b(new r.a_2() {
                @Override
                public void a() {
                    // This listener only writes a log entry; nothing else reacts to the end of
                    // playback.
                    Log.e("hiks", "admob native ad  Video status: Video playback has ended.");
                }
            });
        } else {
            Log.e("hiks", "admob native ad  Video status: Ad does not contain a video asset.");
        }

        // The ad view was inflated with no parent, so it is attached here. removeAllViews first
        // drops the view from any earlier delivery, leaving exactly one ad view.
        loader.container.removeAllViews();
        loader.container.addView(adView);
    }
}
