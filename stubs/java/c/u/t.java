package c.u;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logging helper (obfuscated as c.u.t): a warning and an error, each
 * with its throwable.
 */
public class t {
    public static final String TAG = "Ads";

    public static void w2(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void p2(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
