// Stand-in for Google Mobile Ads' AdLoader under the shrunk name activity.WallpaperMainActivity uses: the SDK is not served here, so a load (a) reports "no fill" to the ad listener.
package I1;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import g.e.b.d.a.c;
import g.e.b.d.a.m_2;

public class d_2 {

    private final c adListener;

    d_2(c adListener) {
        this.adListener = adListener;
    }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.s(3);
                adListener.u(new m_2());
            }
        });
    }
}
