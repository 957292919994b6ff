// Stand-in for BoomMenu's BoomButton under the shrunk name activity.WallpaperMainActivity uses; the stand-in menu builds none.
package O3;

import android.widget.ImageView;

public abstract class a_2 extends g.h.a.c.a {

    public boolean r, l0;
    public int J, M, W, a0, i0, j0, k0;
    public ImageView q0;

    public abstract void f();

    public abstract void g();

    public abstract void i();

    public abstract void j();

    public abstract void l();
}
