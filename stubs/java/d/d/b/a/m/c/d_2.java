package d.d.b.a.m.c;

import android.graphics.PointF;

/**
 * Stand-in for the vision API's face landmark (obfuscated as d.d.b.a.m.c.d_2): its position a.
 */
public class d_2 {
    public final PointF a;

    public d_2(PointF position) {
        a = position;
    }
}
