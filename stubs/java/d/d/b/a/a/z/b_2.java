package d.d.b.a.a.z;

import d.d.b.a.a.m;

/**
 * Stand-in for Google Mobile Ads' interstitial load callback (obfuscated as d.d.b.a.a.z.b_2):
 * a() a failed load, b() the loaded ad.
 */
public abstract class b_2 {
    public abstract void a(m error);

    public abstract void b(Object ad);
}
