package d.d.b.a.h.a;

import d.d.b.a.a.s;

/** Stand-in for Google Mobile Ads' video options parcel (obfuscated as d.d.b.a.h.a.vp). */
public class vp {
    public vp(s options) {
    }
}
