/*
 * Creates an InterstitialAd for the placement id held in a string resource and starts loading it
 * from the constructor. A single listener is attached to every load. Its only non-empty callback
 * is the dismissal, which starts another load when the ad no longer reports a loaded state, so a
 * new ad is fetched after each showing. Nothing here shows the ad; it is exposed through the
 * public interstitialAd field.
 */
package app.ads;

import android.content.Context;

import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdLoader {
    public InterstitialAd interstitialAd;
    public InterstitialAdListener adListener;

    public InterstitialAdLoader(Context context) {
        interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_interstitial_placement));
        adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                if (!interstitialAd.isAdLoaded()) {
                    // The same listener is passed again, so the next dismissal repeats this
                    // reload.
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(adListener)
                                    .build());
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }
}
