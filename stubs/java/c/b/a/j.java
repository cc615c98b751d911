package c.b.a;

import android.app.Activity;

/**
 * Stand-in for the app-compat activity base class that every screen extends (obfuscated as
 * c.b.a.j). Field h is its back dispatcher: h.a() runs the platform's default back action, so the
 * screen finishes, without calling the screen's own onBackPressed() again.
 */
public class j extends Activity {
    public final BackDispatcher h = new BackDispatcher();

    public class BackDispatcher {
        public void a() {
            finish();
        }
    }
}
