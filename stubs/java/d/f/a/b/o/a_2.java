package d.f.a.b.o;

/**
 * Stand-in for Universal Image Loader's image decoder (obfuscated as d.f.a.b.o.a_2): the
 * configuration builder makes one; the load task d.f.a.b.l decodes, so it does nothing.
 */
public class a_2 {
    public a_2(boolean loggingEnabled) {
    }
}
