package d.d.b.a.a;

/** Stand-in for Google Mobile Ads' load error (obfuscated as d.d.b.a.a.m). */
public class m extends a_2 {
    /** The error every load gets: this stand-in serves no ads. */
    public static m noFill() {
        return new m(3, "No fill.", "com.google.android.gms.ads");
    }

    public m(int code, String message, String domain) {
        super(code, message, domain);
    }
}
