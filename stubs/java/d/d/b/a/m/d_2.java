package d.d.b.a.m;

import android.util.SparseIntArray;

/**
 * Stand-in for the vision API's tracking-id map (obfuscated as d.d.b.a.m.d_2): lock a and next
 * tracking id b are shared; c maps face ids to tracking ids and d the other way.
 */
public class d_2 {
    public static final Object a = new Object();
    public static int b = 0;
    public final SparseIntArray c = new SparseIntArray();
    public final SparseIntArray d = new SparseIntArray();
}
