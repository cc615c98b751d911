package com.facebook.ads;

/**
 * Stand-in for Audience Network's ad (com.facebook.ads.Ad) with its load config chain and listener.
 * It serves no ads: loadAd reports a no-fill error to the config's listener.
 */
public abstract class Ad {
    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        // Fails every load at once; the real SDK fetches ads and can call onAdLoaded.
        config.listener.onError(this, new AdError(1001, "No fill"));
    }

    public static class LoadConfig {
        public Listener listener;

        public LoadConfig withAdListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }

    public interface Listener {
        void onError(Ad ad, AdError adError);

        void onAdLoaded(Ad ad);

        void onAdClicked(Ad ad);

        void onLoggingImpression(Ad ad);
    }
}
