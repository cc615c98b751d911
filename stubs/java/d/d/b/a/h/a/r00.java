package d.d.b.a.h.a;

/** Stand-in for Google Mobile Ads' mediation adapter creator (obfuscated as d.d.b.a.h.a.r00). */
public class r00 {
}
