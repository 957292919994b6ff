// Stand-in for Google Mobile Ads' internal native ad loader setup (shrunk name).
package g.e.b.d.f.a;

import android.content.Context;

public class uk2 {

    public uk2(ok2 clientFactory, Context context, String adUnitId, ta adapterCreator) {
    }

    public nl2 b(Context context, boolean flag) {
        return new nl2();
    }
}
