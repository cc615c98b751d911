package d.d.b.a.h.a;

/** Stand-in for Google Mobile Ads' client registry (obfuscated as d.d.b.a.h.a.km): a.c is the client. */
public class km {
    public static final km a = new km();
    public final im c = new im();
}
