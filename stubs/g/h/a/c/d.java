// Stand-in for BoomMenu's BoomButton.Builder (shrunk name): an item's settings as the code writes them.
package g.h.a.c;

public abstract class d {

    public int l;        // image res
    public int o;        // title res
    public int y;        // subtitle res
    public j_2 e;        // click listener
    public int O, M, N;  // shadow offsets and colour
    public Integer f;    // normal colour
    public g.h.a.n.a a;  // its piece, once the menu has built it
    public int p, z;     // title and subtitle colours
    public int x, H;     // title and subtitle sizes

    // The button built from this builder; the stand-in builds none.
    public a b() {
        return null;
    }
}
