package d.f.a.c;

import android.util.Log;

/**
 * Stand-in for Universal Image Loader's logger (obfuscated as d.f.a.c.c_2): a is debug, c logs at
 * the given priority.
 */
public class c_2 {
    public static void a(String message, Object... args) {
        // Always logs; the library's debug output starts switched off.
        Log.d("ImageLoader", String.format(message, args));
    }

    public static void c(int priority, Throwable throwable, String message, Object... args) {
        Log.println(priority, "ImageLoader", String.format(message, args) + (throwable == null ? "" : "\n" + Log.getStackTraceString(throwable)));
    }
}
