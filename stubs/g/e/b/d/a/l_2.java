// Stand-in for Google Mobile Ads' InterstitialAd (shrunk name): the SDK is not served here, so a load reports "no fill" to its listener and it never shows.
package g.e.b.d.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import g.e.b.d.f.a.hn2;

public class l_2 {

    public final Client a = new Client();
    private c listener;

    public l_2(Context context) {
    }

    public void d(String adUnitId) {
    }

    public void c(c adListener) {
        listener = adListener;
    }

    // isLoaded
    public boolean a() {
        // Always false; the SDK's isLoaded turns true once loaded.
        return false;
    }

    // show
    public void f() {
    }

    /** The SDK's client that loads the ad; the result reaches the listener set by then. */
    public class Client {
        public void b(hn2 request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.s(3);
                    listener.u(new m_2());
                }
            });
        }
    }
}
