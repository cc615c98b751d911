/*
 * Reacts to events of a delivered interstitial ad on behalf of the manager it reaches through
 * loadCallback.manager. In a() it starts a new load when the manager holds no ad, then runs the
 * pending action. c() only clears the held ad, so an a() that arrives after it finds null and
 * loads again.
 */
package app.ads;

import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.R;

import d.d.b.a.a.l;
import d.d.b.a.a.z.a_2;

public class InterstitialCallback extends l {
    public final InterstitialLoadCallback loadCallback;

    public InterstitialCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void a() {
        if (loadCallback.manager.interstitialAd == null) {
            a_2.a(loadCallback.manager.activity, loadCallback.manager.activity.getString(R.string.admob_interstitial_unit), loadCallback.manager.adRequest,
                    new InterstitialLoadCallback(loadCallback.manager));
        }
        loadCallback.manager.pendingAction.onProceed();
    }

    @Override
    public void b(d.d.b.a.a.a_2 error) {
        // An ad that fails to show is dropped, and the pending action runs without it.
        loadCallback.manager.interstitialAd = null;
        loadCallback.manager.pendingAction.onProceed();
    }

    @Override
    public void c() {
        loadCallback.manager.interstitialAd = null;
    }
}
