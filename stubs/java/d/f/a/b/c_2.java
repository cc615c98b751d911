package d.f.a.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Universal Image Loader's display options (obfuscated as d.f.a.b.c_2): loading and
 * empty images (a/d, b/e), reset view before loading g, post-processor p, displayer q and load in
 * place s. Images are always kept in the memory cache.
 */
public class c_2 {
    public int a;
    public int b;
    public Drawable d;
    public Drawable e;
    public boolean g;
    public Object p;
    public a_2 q = (bitmap, imageAware) -> imageAware.e(bitmap);
    public boolean s;

    /** Shows a bitmap in a view. */
    public interface a_2 {
        void a(Bitmap bitmap, d.f.a.b.r.b_2 imageAware);
    }

    /** The builder: g reset view, h cache in memory, i cache on disk. */
    public static class b_2 {
        public boolean g;
        public boolean h;
        public boolean i;

        /**
         * Copies only g and drops h and i, where the library's builder passes on every setting.
         */
        public c_2 a() {
            c_2 options = new c_2();
            options.g = this.g;
            return options;
        }
    }
}
