package d.d.b.a.a;

import android.content.Context;

import d.d.b.a.h.a.ip;
import d.d.b.a.h.a.ll;

/**
 * Stand-in for Google Mobile Ads' ad loader (obfuscated as d.d.b.a.a.e_2): c_4 is the loader,
 * a turns a request into its parcel for context b.
 */
public class e_2 {
    public final ll a;
    public final Context b;
    public final ip c_4;

    public e_2(Context context, ip loader, ll parcels) {
        a = parcels;
        b = context;
        c_4 = loader;
    }
}
