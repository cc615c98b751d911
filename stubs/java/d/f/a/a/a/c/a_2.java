package d.f.a.a.a.c;

/**
 * Stand-in for Universal Image Loader's disk-cache file name generator (obfuscated as
 * d.f.a.a.a.c.a_2): the configuration builder makes one for the disk cache; nothing asks it.
 */
public class a_2 {
}
