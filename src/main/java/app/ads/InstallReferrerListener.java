/*
 * Receives an integer status through a(int) and logs it under the tag "Install_Reffer". For codes
 * 0 and 2 it also writes isLoaded = true to the private "PREFERENCE" preferences; code 1 only
 * logs, and any other code does nothing.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import g.a.a.a.c;

public class InstallReferrerListener implements c {
    public final Context context;

    public InstallReferrerListener(Context context) {
        this.context = context;
    }

    public void a(int i) {
        switch (i) {
            case 0:
                // Connection established
                Log.d("Install_Reffer", " Connection established");
                // apply() writes in the background, and nothing here ever sets the flag back to
                // false, so once written it stays true.
                context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isLoaded", true).apply();
                break;
            case 1:
                // Connection couldn't be established.
                Log.d("Install_Reffer", " Connection couldn't be established.");
                break;
            case 2:
                // API not available on the current Play Store app.
                Log.d("Install_Reffer", " API not available on the current Play Store app.");
                context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isLoaded", true).apply();
                break;
        }
    }
}
