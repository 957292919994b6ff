// Stand-in for Google Mobile Ads' internal native ad loader (shrunk name): the SDK is not served here, so a load reports "no fill" to the ad listener.
package g.e.b.d.f.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import g.e.b.d.a.m_2;

public class nl2 {

    private vj2 adListener;

    public void J5(i5 loadedListener) throws RemoteException {
    }

    public void b5(vj2 listener) throws RemoteException {
        adListener = listener;
    }

    // builds the loader
    public nl2 U5() throws RemoteException {
        return this;
    }

    // loads
    public void H5(hn2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.a.s(3);
                adListener.a.u(new m_2());
            }
        });
    }
}
