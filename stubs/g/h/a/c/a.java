// Stand-in for BoomMenu's BoomButton (shrunk name); the stand-in menu builds none.
package g.h.a.c;

public abstract class a {

    public boolean f;
    public int A, D, N, g0, e0, f0, s, E, O;

    public abstract void y();

    public abstract void u();

    public abstract void A();

    public abstract void w();

    public abstract void z();

    public abstract void v();

    public abstract void F();
}
