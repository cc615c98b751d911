package d.d.b.a.a;

/** Stand-in for Google Mobile Ads' ad request (obfuscated as d.d.b.a.a.f_2) and its builder a_2. */
public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
