package d.d.b.a.m.c;

import d.d.b.a.m.c.e.a.d_2;

/**
 * Stand-in for Play services' vision face detector (obfuscated as d.d.b.a.m.c.c_2): it holds the
 * tracking-id map b, the native detector c, the lock d and whether it is still open (e).
 */
public class c_2 {
    public final d.d.b.a.m.d_2 b = new d.d.b.a.m.d_2();
    public final d_2 c;
    public final Object d = new Object();
    public boolean e = true;

    public c_2(d_2 nativeDetector, Object unused) {
        c = nativeDetector;
    }
}
