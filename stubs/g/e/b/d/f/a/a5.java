// Stand-in for Google Mobile Ads' internal UnifiedNativeAd (shrunk name): its SDK side a and its icon c.
package g.e.b.d.f.a;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class a5 extends UnifiedNativeAd {

    public Remote a;
    public c3 c;

    public interface Remote {
        void destroy() throws RemoteException;
    }
}
