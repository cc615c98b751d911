package d.f.a.b.q;

import android.content.Context;

/**
 * Stand-in for Universal Image Loader's image downloader (obfuscated as d.f.a.b.q.a_2): the
 * configuration builder makes one; local files need no download, so it does nothing.
 */
public class a_2 {
    public a_2(Context context) {
    }
}
