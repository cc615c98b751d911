package d.d.b.a.a;

/**
 * Stand-in for Google Mobile Ads' video controller (obfuscated as d.d.b.a.a.r): a() tells whether
 * the ad has video, b() sets the playback listener a_2.
 */
public class r {
    public boolean hasVideo;
    public a_2 listener;

    public boolean a() {
        return hasVideo;
    }

    public void b(a_2 listener) {
        this.listener = listener;
    }

    /** Playback listener: a() when the video ends. */
    public interface a_2 {
        void a();
    }
}
