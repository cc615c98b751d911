package d.d.b.a.h.a;

import android.content.Context;

/** Stand-in for Google Mobile Ads' native loader builder factory (obfuscated as d.d.b.a.h.a.fm). */
public class fm {
    public fm(im client, Context context, String unitId, r00 adapters) {
    }

    /** Gives a new loader builder. */
    public bn d(Context context, boolean unused) {
        return new bn();
    }
}
