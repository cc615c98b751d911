/*
 * Writes one error log line for each load failure passed to c(m), printing the fields c, a and b.
 * The constructor keeps no reference to its loader.
 */
package app.ads;

import android.util.Log;

import d.d.b.a.a.c_2;
import d.d.b.a.a.m;

public class NativeLoadErrorLogger extends c_2 {
    public NativeLoadErrorLogger(NativeAdLoader loader) {
    }

    @Override
    public void c(m error) {
        // Log the load failure.
        Log.e("hiks", "admob Failed to load native ad with error " + String.format("domain: %s, code: %d, message: %s", error.c, error.a, error.b));
    }
}
