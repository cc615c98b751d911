/*
 * Loads a native banner ad for the placement id in a string resource as soon as the object is
 * constructed, and fills adContainer once that ad arrives. All the work happens in the listener's
 * onAdLoaded. It inflates native_banner_ad_layout, appends it to the container, and puts an
 * AdOptionsView in the choices slot. It then copies the ad's texts into the views and registers
 * the layout with the icon media view and the title and button as clickable. The other callbacks
 * are empty, so a failed load leaves the container as it was.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAdLoader {
    public Context context;
    public NativeAdLayout adContainer;
    public NativeBannerAd nativeBannerAd;
    public NativeAdListener adListener;
    public LinearLayout adLayout;

    public NativeBannerAdLoader(Context context, NativeAdLayout adContainer) {
        this.context = context;
        this.adContainer = adContainer;
        nativeBannerAd = new NativeBannerAd(context, context.getString(R.string.fb_native_banner_placement));

        adListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            // The identity check is against the nativeBannerAd field, so a callback carrying any
            // other Ad object returns before the layout is touched.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignore ads other than the current one
                    return;
                }
                // Unregister any previously registered view
                nativeBannerAd.unregisterView();

                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(NativeBannerAdLoader.this.context);
                // Passing adContainer as parent with attachToRoot false gives the root the
                // container's layout params without attaching it; the next line attaches it.
                adLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, adContainer, false);
                // Views already in adContainer are kept, and the new layout is appended after
                // them.
                adContainer.addView(adLayout);

                // Add the AdOptionsView
                RelativeLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(NativeBannerAdLoader.this.context, nativeBannerAd, adContainer);
                // Clearing the choices container and then inserting at index 0 leaves the
                // AdOptionsView as its only child.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
                MediaView nativeAdMedia = adLayout.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // The button text is set even when hasCallToAction is false. The button is then
                // INVISIBLE, so it keeps its space in the row.
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the button are passed as clickable, though the social-context
                // and sponsored labels sit inside the same registered layout.
                nativeBannerAd.registerViewForInteraction(adLayout, nativeAdMedia, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // The load starts at the end of the constructor, after context, adContainer and the
        // listener are assigned, so onAdLoaded can rely on all three.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }
}
