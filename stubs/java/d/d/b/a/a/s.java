package d.d.b.a.a;

/** Stand-in for Google Mobile Ads' video options (obfuscated as d.d.b.a.a.s) and its builder a_2. */
public class s {
    public s(a_2 builder) {
    }

    public static class a_2 {
    }
}
