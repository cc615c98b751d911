package d.d.b.a.h.a;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' SDK entry point (obfuscated as d.d.b.a.h.a.cp): b() initializes
 * and calls the listener back.
 */
public class cp {
    private static final cp INSTANCE = new cp();

    public static cp a() {
        return INSTANCE;
    }

    public void b(Context context, String appId, a_2 listener) {
        listener.a();
    }

    /** Initialize-complete listener. */
    public interface a_2 {
        void a();
    }
}
