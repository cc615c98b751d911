package d.f.a.b.s;

/**
 * Stand-in for Universal Image Loader's default loading listener (obfuscated as d.f.a.b.s.b_2):
 * it listens to nothing.
 */
public class b_2 {
}
