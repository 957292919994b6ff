// Stand-in for Google Mobile Ads' precondition check (shrunk name).
package g.e.b.d.a;

public class o {

    public static <T> T k(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
