package d.f.a.b;

import d.d.b.a.h.a.lu2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Universal Image Loader's engine (obfuscated as d.f.a.b.g): the key each view waits
 * for (e: view id to memory-cache key), one lock per URI (f), the load executor b, the cached-image
 * executor c and the distributor d_4 that hands load tasks to b.
 */
public class g {
    public e_2 config;
    public Executor b;
    public Executor c;
    public Executor d_4 = lu2.h(1, Thread.NORM_PRIORITY, 1);
    public Map<Integer, String> e = Collections.synchronizedMap(new HashMap<>());
    public Map<String, ReentrantLock> f = Collections.synchronizedMap(new WeakHashMap<>());

    public g(e_2 config) {
        this.config = config;
        this.b = config.b;
        this.c = config.c;
    }

    /** Makes the task executors anew if they were shut down. */
    public void a() {
        // Replaces b and c whenever they are shut down, even ones the configuration supplied; the
        // library recreates only executors it made itself.
        if (((ExecutorService) this.b).isShutdown()) {
            this.b = lu2.h(3, 3, 1);
        }
        if (((ExecutorService) this.c).isShutdown()) {
            this.c = lu2.h(3, 3, 1);
        }
    }
}
