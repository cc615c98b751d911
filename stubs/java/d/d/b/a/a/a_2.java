package d.d.b.a.a;

/** Stand-in for Google Mobile Ads' ad error (obfuscated as d.d.b.a.a.a_2): code, message, domain. */
public class a_2 {
    public final int a;
    public final String b;
    public final String c;

    public a_2(int code, String message, String domain) {
        a = code;
        b = message;
        c = domain;
    }
}
