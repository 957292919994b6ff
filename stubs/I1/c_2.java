// Stand-in for Google Mobile Ads' AdLoader.Builder under the shrunk name activity.WallpaperMainActivity uses: b forNativeAd, c withAdListener, a build.
package I1;

import android.content.Context;

import g.e.b.d.a.c;

public class c_2 {

    private c adListener;

    public c_2(Context context, String adUnitId) {
    }

    // No ad ever loads here, so the loaded-listener is not kept.
    public c_2 b(X1.c_2.a listener) {
        return this;
    }

    public c_2 c(c listener) {
        adListener = listener;
        return this;
    }

    public d_2 a() {
        return new d_2(adListener);
    }
}
