package d.d.b.a.h.a;

import android.content.Context;

/** Stand-in for Google Mobile Ads' request parceler (obfuscated as d.d.b.a.h.a.ll). */
public class ll {
    public static final ll a = new ll();

    public vo a(Context context, vo request) {
        return request;
    }
}
