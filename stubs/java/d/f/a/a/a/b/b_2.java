package d.f.a.a.a.b;

import java.io.File;

/**
 * Stand-in for Universal Image Loader's disk cache (obfuscated as d.f.a.a.a.b.b_2): the
 * configuration builder makes one; images are local files, so nothing is stored in it.
 */
public class b_2 {
    public b_2(File cacheDir, File reserveCacheDir, d.f.a.a.a.c.a_2 fileNameGenerator) {
    }
}
