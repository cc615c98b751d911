package d.d.b.a.h.a;

import d.d.b.a.a.c_2;

/** Stand-in for Google Mobile Ads' ad listener wrapper (obfuscated as d.d.b.a.h.a.el). */
public class el {
    public final c_2 listener;

    public el(c_2 listener) {
        this.listener = listener;
    }
}
