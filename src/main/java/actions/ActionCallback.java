package actions;

import android.app.Activity;

/** A callback activity.WallpaperFullActivity keeps (mode 8); nothing in the screen fires it. */
public class ActionCallback {

    public final Activity activity;
    /**
     * Both fields are final and hold the activity and mode exactly as given.
     */
    public final int mode;

    public ActionCallback(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }
}
