package tasks;

import android.app.Activity;

/** Shows a dialog (a Runnable that shows itself) on the activity's main thread. */
public class DialogLauncher {
    public static void show(Activity activity, Runnable dialog) {
        // Runs the dialog at once if already on the UI thread, otherwise posts it there.
        activity.runOnUiThread(dialog);
    }
}
