package d.f.a.a.b.b;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Stand-in for Universal Image Loader's LRU memory cache (obfuscated as d.f.a.a.b.b.a_2): bitmaps
 * by memory-cache key, at most maxSize bytes, least recently used dropped first.
 */
public class a_2 extends LruCache<String, Bitmap> {
    public a_2(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }

    /** The cached bitmap for the key, or null. */
    public Bitmap a(String key) {
        return get(key);
    }
}
