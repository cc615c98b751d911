package d.d.b.a.h.a;

/** Stand-in for Google Mobile Ads' ad client (obfuscated as d.d.b.a.h.a.im). */
public class im {
}
