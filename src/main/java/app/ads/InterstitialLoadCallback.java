/*
 * Receives the outcome of one load started by InterstitialAdManager or InterstitialCallback. a(m)
 * clears the manager's ad. b(Object) stores the delivered object as that ad and attaches an
 * InterstitialCallback bound to the same manager.
 */
package app.ads;

import d.d.b.a.a.m;
import d.d.b.a.a.z.a_2;
import d.d.b.a.a.z.b_2;

public class InterstitialLoadCallback extends b_2 {
    public final InterstitialAdManager manager;

    public InterstitialLoadCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(m loadAdError) {
        manager.interstitialAd = null;
    }

    @Override
    public void b(Object object) {
        a_2 ad = (a_2) object;
        manager.interstitialAd = ad;
        ad.b(new InterstitialCallback(this));
    }
}
