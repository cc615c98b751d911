/*
 * Runs a caller's action either at once, when no ad object is held, or later from
 * InterstitialCallback after the held ad is passed to d. The constructor starts the first load,
 * and its InterstitialLoadCallback fills interstitialAd. show stores the action first because
 * InterstitialCallback later calls pendingAction.onProceed().
 */
package app.ads;

import android.app.Activity;

import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.R;

import d.d.b.a.a.f_2;
import d.d.b.a.a.z.a_2;

public class InterstitialAdManager {
    public a_2 interstitialAd;
    public Activity activity;
    public f_2 adRequest;
    public ProceedCallback pendingAction;

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
        f_2.a_2 builder = new f_2.a_2();
        adRequest = new f_2(builder);

        a_2.a(this.activity, this.activity.getString(R.string.admob_interstitial_unit), adRequest,
                new InterstitialLoadCallback(this));
    }

    /**
     * Shows ad if it's been preloaded, otherwise proceeds right away.
     */
    public void show(ProceedCallback proceedCallback) {
        pendingAction = proceedCallback;

        // interstitialAd stays null until a load callback delivers an object, and becomes null
        // again after b or c, so the action then runs synchronously.
        if (interstitialAd != null) {
            interstitialAd.d(activity);
        } else {
            pendingAction.onProceed();
        }
    }

    public interface ProceedCallback {
        void onProceed();
    }
}
