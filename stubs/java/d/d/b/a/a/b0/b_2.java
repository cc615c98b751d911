package d.d.b.a.a.b0;

import d.d.b.a.h.a.fp;

/**
 * Stand-in for Google Mobile Ads' native ad (obfuscated as d.d.b.a.a.b0.b_2): a() destroys it,
 * the others give its assets (null when missing). c_2 receives delivered ads.
 */
public abstract class b_2 {
    public abstract void a();

    /** Advertiser. */
    public abstract String b();

    /** Body. */
    public abstract String c();

    /** Call to action. */
    public abstract String d();

    /** Headline. */
    public abstract String e();

    /** Media content. */
    public abstract fp f();

    /** Price. */
    public abstract String g();

    /** Star rating. */
    public abstract Double h();

    /** Store. */
    public abstract String i();

    public interface c_2 {
        void a(b_2 ad);
    }
}
