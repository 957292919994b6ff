// Stand-in for the Play install referrer client's service connection under the shrunk name activity.WallpaperMainActivity uses.
package V0;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import d2.l_2;
import g.a.a.a.c;

public class a_2 implements ServiceConnection {

    private final l_2 client;
    private final c listener;

    public a_2(l_2 client, c listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The referrer service's interface is not served here, so the feature counts as not supported.
        client.b = 0;
        listener.a(2);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.d = null;
        client.b = 0;
    }
}
