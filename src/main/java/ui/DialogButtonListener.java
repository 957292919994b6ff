package ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Buttons of the dialogs of activity.WallpaperMainActivity; each closes its dialog, the mode says what else. */
public class DialogButtonListener implements View.OnClickListener {

    private final Activity activity;
    private final Dialog dialog;
    private final int mode;

    public DialogButtonListener(Activity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Every mode closes its dialog first; only mode 0 also finishes the activity.
        dialog.dismiss();
        // 0 is the exit dialog's Yes; 1 its No, 2 and 3 the auto wallpaper dialog's Ok and hidden No
        if (mode == 0) {
            activity.finish();
        }
    }
}
