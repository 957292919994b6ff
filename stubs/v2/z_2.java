// Stand-in for the Play install referrer's logging under the shrunk name activity.WallpaperMainActivity uses.
package v2;

import android.util.Log;

public class z_2 {

    public static void m(String message) {
        Log.v("InstallReferrerClient", message);
    }

    public static void n(String message) {
        Log.w("InstallReferrerClient", message);
    }
}
