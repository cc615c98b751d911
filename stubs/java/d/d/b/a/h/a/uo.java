package d.d.b.a.h.a;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Mobile Ads' request builder (obfuscated as d.d.b.a.h.a.uo): d the test devices. */
public class uo {
    public final List<String> d = new ArrayList<>();
}
