package d.d.b.a.d.k;

/** Stand-in for Google Play services' preconditions (obfuscated as d.d.b.a.d.k.l). */
public class l {
    /** Throws NullPointerException with the message when the object is null. */
    public static void g(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
