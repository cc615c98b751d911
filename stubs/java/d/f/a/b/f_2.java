package d.f.a.b;

/**
 * Stand-in for Universal Image Loader's task distributor (obfuscated as d.f.a.b.f_2): hands a load
 * task on to the engine's load executor.
 */
public class f_2 implements Runnable {
    public g a;
    public l b;

    public f_2(g engine, l task) {
        this.a = engine;
        this.b = task;
    }

    @Override
    public void run() {
        // Always uses b, where the library sends images already on disk to its cached-image
        // executor.
        this.a.a();
        this.a.b.execute(this.b);
    }
}
