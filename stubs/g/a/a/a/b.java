// Stand-in for the Play install referrer client (shrunk name), whose connection the main screen inlines: state a_4, context b_3, service c, connection d.
package g.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class b {

    public int a_4;              // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public final Context b_3;
    public Object c;             // the referrer service once connected
    public ServiceConnection d;

    public b(Context context) {
        b_3 = context.getApplicationContext();
    }

    public class b_2 implements ServiceConnection {
        private final c listener;

        public b_2(c listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The referrer service's interface is not served here, so the feature counts as not supported.
            a_4 = 0;
            listener.a(2);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            c = null;
            a_4 = 0;
        }
    }
}
