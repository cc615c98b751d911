package d.d.b.a.a;

/**
 * Stand-in for Google Mobile Ads' full-screen content callback (obfuscated as d.d.b.a.a.l):
 * a() dismissed, b() failed to show, c() shown.
 */
public abstract class l {
    public abstract void a();

    public abstract void b(a_2 error);

    public abstract void c();
}
