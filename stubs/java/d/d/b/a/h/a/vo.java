package d.d.b.a.h.a;

/** Stand-in for Google Mobile Ads' ad request (obfuscated as d.d.b.a.h.a.vo). */
public class vo {
    public vo(uo builder) {
    }
}
