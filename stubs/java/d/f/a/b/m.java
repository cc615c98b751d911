package d.f.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

/**
 * Stand-in for Universal Image Loader's display task (obfuscated as d.f.a.b.m): shows a loaded
 * bitmap through the handler (in place when there is none), if the view still waits for its key.
 */
public class m implements Runnable {
    public g a;
    public Bitmap b;
    public h c;
    public Handler d;

    public m(g engine, Bitmap bitmap, h info, Handler handler) {
        this.a = engine;
        this.b = bitmap;
        this.c = info;
        this.d = handler;
    }

    @Override
    public void run() {
        Runnable show = () -> {
            int viewId = this.c.b.a();
            if (this.c.d.equals(this.a.e.get(viewId))) {
                this.a.e.remove(viewId);
                // No listener hears of completion or of a reused view, unlike the library's
                // display task.
                this.c.e.q.a(this.b, this.c.b);
            }
        };
        if (this.d == null) {
            show.run();
        } else {
            this.d.post(show);
        }
    }
}
