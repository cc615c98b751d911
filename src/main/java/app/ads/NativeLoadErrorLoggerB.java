/*
 * Logs each native load failure given to c(m) as a single line built from the fields c, a and b.
 * The NativeAdLoaderB argument is ignored.
 */
package app.ads;

import android.util.Log;

import d.d.b.a.a.c_2;
import d.d.b.a.a.m;

public class NativeLoadErrorLoggerB extends c_2 {
    public NativeLoadErrorLoggerB(NativeAdLoaderB loader) {
    }

    @Override
    public void c(m error) {
        // Log the load failure.
        Log.e("hiks", "admob Failed to load native ad with error " + String.format("domain: %s, code: %d, message: %s", error.c, error.a, error.b));
    }
}
