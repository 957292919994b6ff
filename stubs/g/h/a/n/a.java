// Stand-in for BoomMenu's BoomPiece (shrunk name); the stand-in menu builds none.
package g.h.a.n;

public abstract class a {

    public abstract void setColor(int color);
}
