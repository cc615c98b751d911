package d.f.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;

/**
 * Stand-in for Universal Image Loader's load-and-display task (obfuscated as d.f.a.b.l): under
 * the URI's lock, decodes the file:/// URI at no more than the target size, keeps the bitmap in
 * the memory cache under the memory-cache key, then shows it as the display task m does.
 */
public class l implements Runnable {
    public g a;
    public h b;
    public Handler c;

    public l(g engine, h info, Handler handler) {
        this.a = engine;
        this.b = info;
        this.c = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        this.b.h.lock();
        try {
            bitmap = this.a.config.i.get(this.b.d);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = decode(new File(this.b.a.substring("file://".length())).getPath());
                if (bitmap == null) {
                    // A failed decode ends the task silently; the library shows the failure image
                    // and tells listeners.
                    return;
                }
                this.a.config.i.put(this.b.d, bitmap);
            }
        } finally {
            this.b.h.unlock();
        }
        new m(this.a, bitmap, this.b, this.c).run();
    }

    /** Halves the size until the image fits the target size. */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > this.b.c.a || options.outHeight / sample > this.b.c.b) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
