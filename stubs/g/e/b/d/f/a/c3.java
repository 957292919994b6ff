// Stand-in for Google Mobile Ads' internal native ad image (shrunk name).
package g.e.b.d.f.a;

import android.graphics.drawable.Drawable;

public class c3 {

    public Drawable b_3;
}
