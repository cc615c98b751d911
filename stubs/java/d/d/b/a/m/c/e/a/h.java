package d.d.b.a.m.c.e.a;

/**
 * Stand-in for the vision API's face detector options (obfuscated as d.d.b.a.m.c.e.a.h): mode
 * c_4, landmarks d, classification e, prominent-face-only f, tracking g, minimum face size h.
 * The platform detector behind d_2 uses none of them.
 */
public class h {
    public int c_4;
    public int d;
    public int e;
    public boolean f;
    public boolean g;
    public float h;
}
