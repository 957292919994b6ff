// Stand-in for Google Mobile Ads' internal logging (shrunk name).
package g.e.b.d.c;

import android.util.Log;

public class k_2 {

    public static void R1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void V1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
