package d.d.b.a.h.a;

/** Stand-in for Google Mobile Ads' native loader setup (obfuscated as d.d.b.a.h.a.jp): its ad listener. */
public class jp {
    public el adListener;
}
