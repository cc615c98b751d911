package d.d.b.a.a.z;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import d.d.b.a.a.f_2;
import d.d.b.a.a.l;
import d.d.b.a.a.m;

/**
 * Stand-in for Google Mobile Ads' interstitial ad (obfuscated as d.d.b.a.a.z.a_2). It serves no
 * ads: a load reports a failure. A shown ad reports shown, then dismissed, to its callback.
 */
public class a_2 {
    public l callback;

    public static void a(Context context, String unitId, f_2 request, b_2 loadCallback) {
        Log.i("Ads", "Interstitial ad requested: " + unitId);
        loadCallback.a(m.noFill());
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        callback.c();
        callback.a();
    }
}
