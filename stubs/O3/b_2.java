// Stand-in for BoomMenu's BoomButton.Builder under the shrunk name activity.WallpaperMainActivity uses, with the fields it writes.
package O3;

import android.graphics.Rect;
import android.text.TextUtils;

public abstract class b_2 extends g.h.a.c.d {

    public int c, g, h, i, j, k, q, r, u, v, A, B, E, G, I, J, K, L;
    public Rect m, n, s, t, C, D;
    public TextUtils.TruncateAt w, F;
    public boolean H, P;

    // The button built from this builder; the stand-in builds none.
    @Override
    public a_2 b() {
        return null;
    }
}
