// Stand-in for BoomMenu's HamButton (shrunk name) and its Builder b.
package g.h.a.c;

public class h_2 {

    public static class b extends d {
    }
}
