package d.f.a.b.n;

/**
 * Stand-in for Universal Image Loader's image size (obfuscated as d.f.a.b.n.c_2): width a,
 * height b.
 */
public class c_2 {
    public int a;
    public int b;

    public c_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
