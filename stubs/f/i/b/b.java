// Stand-in for the Play install referrer's logging (shrunk name), as the main screen inlines it.
package f.i.b;

import android.util.Log;

public class b {

    public static void b0(String tag, String message) {
        Log.v(tag, message);
    }

    public static void c0(String tag, String message) {
        Log.w(tag, message);
    }
}
