package d.d.b.a.h.a;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ad SDK's obfuscated helper (d.d.b.a.h.a.lu2) that the image loader's set-up
 * calls: h makes a task executor, p picks the cache folder.
 */
public class lu2 {
    /** A fixed pool of poolSize daemon threads at the given priority; queueType is not used. */
    public static Executor h(int poolSize, int priority, int queueType) {
        return Executors.newFixedThreadPool(poolSize, runnable -> {
            Thread thread = new Thread(runnable, "uil-pool");
            thread.setPriority(priority);
            thread.setDaemon(true);
            return thread;
        });
    }

    /** The external cache folder when preferExternal and there is one, else the app's own. */
    public static File p(Context context, boolean preferExternal) {
        File dir = preferExternal ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }
}
