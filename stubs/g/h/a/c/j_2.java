// Stand-in for BoomMenu's OnBMClickListener (shrunk name).
package g.h.a.c;

public interface j_2 {

    void a(int index);
}
