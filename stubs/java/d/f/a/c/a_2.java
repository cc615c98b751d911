package d.f.a.c;

/**
 * Stand-in for Universal Image Loader's image size utilities (obfuscated as d.f.a.c.a_2): a, the
 * largest image size the loader would use (loadImage reads it but goes by its view and screen).
 */
public class a_2 {
    public static final d.f.a.b.n.c_2 a = new d.f.a.b.n.c_2(2048, 2048);
}
