package d.d.b.a.h.a;

import android.graphics.drawable.Drawable;

import d.d.b.a.a.b0.b_2;

/**
 * Stand-in for Google Mobile Ads' native ad (obfuscated as d.d.b.a.h.a.w30) holding its assets;
 * c_4 is its icon, or null.
 */
public class w30 extends b_2 {
    public String headline, body, callToAction, price, store, advertiser;
    public Double stars;
    public final fp media = new fp();
    public a_2 c_4;
    public boolean destroyed;

    public void a() {
        destroyed = true;
    }

    public String b() {
        return advertiser;
    }

    public String c() {
        return body;
    }

    public String d() {
        return callToAction;
    }

    public String e() {
        return headline;
    }

    public fp f() {
        return media;
    }

    public String g() {
        return price;
    }

    public Double h() {
        return stars;
    }

    public String i() {
        return store;
    }

    /** An image asset: b its drawable. */
    public static class a_2 {
        public Drawable b;
    }
}
