package d.d.b.a.a;

/** Stand-in for Google Mobile Ads' ad listener (obfuscated as d.d.b.a.a.c_2): c() a failed load. */
public abstract class c_2 {
    public abstract void c(m error);
}
