package d.d.b.a.h.i;

/**
 * Stand-in for the vision API's frame metadata (obfuscated as d.d.b.a.h.i.u4): width c_4,
 * height d, id e, timestamp f, rotation g.
 */
public class u4 {
    public int c_4;
    public int d;
    public int e;
    public long f;
    public int g;
}
