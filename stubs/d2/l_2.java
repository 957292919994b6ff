// Stand-in for the Play install referrer client under the shrunk name activity.WallpaperMainActivity uses, whose connection that screen inlines: state b, context c, service d, connection e.
package d2;

import android.content.Context;
import android.content.ServiceConnection;

public class l_2 {

    public int b;               // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public final Context c;
    public Object d;            // the referrer service once connected
    public ServiceConnection e;

    public l_2(Context context) {
        c = context.getApplicationContext();
    }
}
