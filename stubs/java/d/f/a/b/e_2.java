package d.f.a.b;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.concurrent.Executor;

/**
 * Stand-in for Universal Image Loader's configuration (obfuscated as d.f.a.b.e_2): resources a,
 * task executors b and c (load, cached) and memory cache i, taken from its builder b_2.
 */
public class e_2 {
    public Resources a;
    public Executor b;
    public Executor c;
    public LruCache<String, Bitmap> i;

    /** unused: the builder's second argument, always null. */
    public e_2(b_2 builder, Object unused) {
        // Keeps only these four; the builder's other fields are dropped, where the library's
        // configuration keeps them all.
        this.a = builder.a.getResources();
        this.b = builder.b;
        this.c = builder.c;
        this.i = builder.g;
    }

    /** The builder: the caller fills the fields it leaves null. */
    public static class b_2 {
        public Context a;
        public Executor b;
        public Executor c;
        public boolean d;
        public boolean e;
        public d.f.a.a.b.b.a_2 g;
        public d.f.a.a.a.b.b_2 h;
        public d.f.a.a.a.c.a_2 i;
        public d.f.a.b.q.a_2 j;
        public d.f.a.b.o.a_2 k;
        public c_2 l;

        public b_2(Context context) {
            this.a = context.getApplicationContext();
        }
    }
}
