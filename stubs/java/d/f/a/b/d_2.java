package d.f.a.b;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Universal Image Loader's ImageLoader (obfuscated as d.f.a.b.d_2): the one loader,
 * its configuration c, engine d and default listener e.
 */
public class d_2 {
    private static d_2 instance;
    public e_2 c;
    public g d;
    public d.f.a.b.s.b_2 e = new d.f.a.b.s.b_2();

    /** The one loader. */
    public static synchronized d_2 b() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    /** The main-thread handler that shows results, or null when the options load in place. */
    public static Handler a(c_2 options) {
        return options.s ? null : new Handler(Looper.getMainLooper());
    }
}
