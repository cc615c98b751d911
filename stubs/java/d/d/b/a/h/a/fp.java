package d.d.b.a.h.a;

import d.d.b.a.a.r;

/** Stand-in for Google Mobile Ads' media content (obfuscated as d.d.b.a.h.a.fp): a() its video controller. */
public class fp {
    public final r video = new r();

    public r a() {
        return video;
    }
}
