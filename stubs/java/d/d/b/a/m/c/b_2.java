package d.d.b.a.m.c;

import android.graphics.PointF;

/**
 * Stand-in for the vision API's face (obfuscated as d.d.b.a.m.c.b_2): id a, box top-left
 * a(), box width c and height d, landmarks e.
 */
public class b_2 {
    public int a;
    public PointF topLeft;
    public float c;
    public float d;
    public d_2[] e;

    public PointF a() {
        return topLeft;
    }
}
