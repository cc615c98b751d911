package d.f.a.b;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Universal Image Loader's loading info (obfuscated as d.f.a.b.h): what one load
 * needs, from URI to the URI's lock.
 */
public class h {
    public String a;
    public d.f.a.b.r.b_2 b;
    public d.f.a.b.n.c_2 c;
    public String d;
    public c_2 e;
    public d.f.a.b.s.b_2 f;
    public ReentrantLock h;

    /** progressListener is not used. */
    public h(String uri, d.f.a.b.r.b_2 imageAware, d.f.a.b.n.c_2 targetSize, String memoryCacheKey,
             c_2 options, d.f.a.b.s.b_2 listener, Object progressListener, ReentrantLock lock) {
        this.a = uri;
        this.b = imageAware;
        this.c = targetSize;
        this.d = memoryCacheKey;
        this.e = options;
        this.f = listener;
        this.h = lock;
    }
}
