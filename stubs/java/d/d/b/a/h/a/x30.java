package d.d.b.a.h.a;

import d.d.b.a.a.b0.b_2;

/** Stand-in for Google Mobile Ads' native ad receiver wrapper (obfuscated as d.d.b.a.h.a.x30). */
public class x30 {
    public x30(b_2.c_2 receiver) {
    }
}
